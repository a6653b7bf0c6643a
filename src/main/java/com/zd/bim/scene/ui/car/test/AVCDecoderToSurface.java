/*
 * Feeds encoded H.264 chunks through a MediaCodec decoder that draws frames directly on the given
 * Surface. Callers run initCodec, then startDecodingThread, and then push chunks with decode from
 * any thread. The queue hands each chunk to the single decoding thread, which does all codec input
 * and output. stopDecodingThread interrupts that thread and waits for it before stopping and
 * releasing the codec, so the codec is not released while the loop is still using it.
 */
package com.zd.bim.scene.ui.car.test;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Decodes H.264 (Annex-B) chunks with MediaCodec straight onto a Surface. Chunks given to decode
 * are queued and fed by a decoding thread; when no chunk comes for 10 s the stream counts as
 * ended and the handler gets an empty message.
 */
public class AVCDecoderToSurface {

    private static final String MIME = "video/avc";

    public boolean isRunning;

    private final Handler mHandler;
    private final Surface mSurface;
    private final int mWidth;
    private final int mHeight;
    private final int mFps;
    /**
     * The queue is unbounded, so offer never rejects a chunk, and chunks pile up if decoding falls
     * behind.
     */
    private final LinkedBlockingQueue<byte[]> mFrames = new LinkedBlockingQueue<>();
    private MediaCodec mCodec;
    private Thread mThread;

    public AVCDecoderToSurface(Handler handler, Context context, Surface surface, int width, int height, int fps) {
        mHandler = handler;
        mSurface = surface;
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    public void initCodec() {
        try {
            mCodec = MediaCodec.createDecoderByType(MIME);
        } catch (IOException e) {
            e.printStackTrace();
            // mCodec stays null here, so the loop fails on its first chunk and ends through the
            // generic catch.
            return;
        }
        MediaFormat format = MediaFormat.createVideoFormat(MIME, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
        mCodec.configure(format, mSurface, null, 0);
        mCodec.start();
    }

    public void decode(byte[] data) {
        mFrames.offer(data);
    }

    public void startDecodingThread() {
        isRunning = true;
        mThread = new Thread(this::decodeLoop);
        mThread.start();
    }

    /**
     * Ends the thread and releases the codec; a second call throws.
     */
    public void stopDecodingThread() throws InterruptedException {
        isRunning = false;
        if (mThread != null) {
            // The interrupt wakes the 10 s poll, so join does not wait out the timeout.
            mThread.interrupt();
            mThread.join();
        }
        mCodec.stop();
        mCodec.release();
    }

    private void decodeLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long pts = 0;
        try {
            while (isRunning) {
                byte[] frame = mFrames.poll(10, TimeUnit.SECONDS);
                if (frame == null) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                // Waits up to 10000 µs (10 ms) for an input buffer; if none is free, the chunk is
                // dropped and pts does not advance.
                int in = mCodec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    ByteBuffer buffer = mCodec.getInputBuffer(in);
                    buffer.clear();
                    // A chunk larger than the input buffer throws BufferOverflowException, and the
                    // generic catch then ends the loop.
                    buffer.put(frame);
                    mCodec.queueInputBuffer(in, 0, frame.length, pts, 0);
                    // Adds integer microseconds per frame: at 25 fps each chunk adds 40000, and at
                    // 30 fps it adds 33333. An fps of 0 throws ArithmeticException here.
                    pts += 1000000 / mFps;
                }
                int out;
                // Drains all ready output without waiting, skipping negative status codes other
                // than try-again; true renders each frame to the surface.
                while ((out = mCodec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (out >= 0) {
                        mCodec.releaseOutputBuffer(out, true);
                    }
                }
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
