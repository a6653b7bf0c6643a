/*
 * Search bar that keeps recent searches in a SharedPreferences file named by setTableName, under
 * the key "history", as one comma-joined string. A search runs from the search button, the
 * keyboard action or a history row; a non-empty trimmed key moves to the front of the history, is
 * saved, and is then passed to the SCallBack. The layout shows either the history list or the
 * result RecyclerView: clearing the text returns to history, while switching to results is left to
 * the host through showResult. setTableName and setsCallBack must be called before the first
 * search or clear.
 */
package com.zd.bim.scene.view.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zd.bim.scene.R;
import com.zd.bim.scene.listener.TextInputWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search box with a history list (kept per table name) and a result list.
 */
public class SearchLayout extends LinearLayout {
    private EditText et_search;
    private LinearLayout ll_history;
    private RecyclerView rc;
    private SCallBack sCallBack;
    private SharedPreferences sp;
    /**
     * Backs historyAdapter directly, so changes show after notifyDataSetChanged.
     */
    private List<String> history = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_search, this);
        et_search = findViewById(R.id.et_search);
        ll_history = findViewById(R.id.ll_history);
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(context));
        ListView lv_history = findViewById(R.id.lv_history);
        historyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, history);
        lv_history.setAdapter(historyAdapter);
        lv_history.setOnItemClickListener((parent, view, position, id) -> {
            // Filling the box with a history row and searching moves that row to the front.
            et_search.setText(history.get(position));
            search();
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            history.clear();
            saveHistory();
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            search();
            // Returning true consumes every editor action, so the keyboard's own handling does not
            // run.
            return true;
        });
        et_search.addTextChangedListener(new TextInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box brings history back; typing does not hide it.
                if (s.length() == 0) {
                    showHistory();
                }
            }
        });
    }

    public void setHint(String hint) {
        et_search.setHint(hint);
    }

    /**
     * Type 0 takes a phone number.
     */
    public void setType(int type) {
        if (type == 0) {
            et_search.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public void setTableName(String tableName) {
        sp = getContext().getSharedPreferences(tableName, Context.MODE_PRIVATE);
        history.clear();
        // Entries are joined and split on commas, so a saved "a,b" reads back as two entries; an
        // empty string means no history.
        String saved = sp.getString("history", "");
        if (!saved.isEmpty()) {
            history.addAll(Arrays.asList(saved.split(",")));
        }
        showHistory();
    }

    public void setsCallBack(SCallBack sCallBack) {
        this.sCallBack = sCallBack;
    }

    public RecyclerView getRc() {
        return rc;
    }

    public String getText() {
        return et_search.getText().toString().trim();
    }

    public void showResult() {
        ll_history.setVisibility(GONE);
        rc.setVisibility(VISIBLE);
    }

    private void showHistory() {
        historyAdapter.notifyDataSetChanged();
        // Hidden when empty, so there is no blank history panel.
        ll_history.setVisibility(history.isEmpty() ? GONE : VISIBLE);
        rc.setVisibility(GONE);
    }

    private void saveHistory() {
        // apply() writes in the background; the in-memory list is what the view shows.
        sp.edit().putString("history", TextUtils.join(",", history)).apply();
        showHistory();
    }

    private void search() {
        String key = getText();
        if (key.isEmpty()) {
            return;
        }
        // Removing first keeps one copy: with [a, b, c], searching "b" gives [b, a, c].
        history.remove(key);
        history.add(0, key);
        // Caps history at ten; with ten entries a new key makes eleven and the oldest, at index
        // 10, is dropped.
        if (history.size() > 10) {
            history.remove(10);
        }
        // Saving shows the history panel, so the callback runs last and the host can call
        // showResult over it.
        saveHistory();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        sCallBack.SearchAciton(key);
    }
}
