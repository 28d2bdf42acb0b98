/*
 * Pauses and resumes an Observable with a Boolean control stream. Items from the main source go
 * into a single-producer queue. A drain loop forwards them downstream only while the gate flag is
 * true. Each Boolean from the control stream sets that flag, and setting it to true drains
 * whatever has been held. An error from either stream ends the sequence at once. Completion of the
 * main stream is passed on only after the queue has emptied through an open gate, and completion
 * of the control stream is turned into an IllegalStateException.
 */
package com.telrofen.welcome_sdk.commons.operators;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.cipher.CipherState;
import com.guard.cipher.reflect.ReflectionCache;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;

/**
 * Works both as the operator Observable and as a transformer. apply builds a new instance around
 * any upstream, reusing this instance's control stream, initial gate state and buffer size.
 */
final class ObservableValve<T> extends Observable<T> implements ObservableTransformer<T, T> {
    /**
     * Main upstream whose items are held back or passed through, depending on the gate.
     */
    private Observable<? extends T> source;
    /**
     * Control stream: each Boolean it emits opens (true) or closes (false) the gate.
     */
    private ObservableSource<Boolean> cancelSignal;
    /**
     * Initial gate state given to each subscriber's observer; when false, items are queued until
     * the control stream emits true.
     */
    private boolean delayError;
    /**
     * Chunk size for the SpscLinkedArrayQueue; that queue links new chunks as it fills, so this
     * does not cap how many items can wait.
     */
    private int bufferSize;
    /**
     * Static counters shared by every instance and bumped modulo 128 in several methods; they
     * carry no stream data.
     */
    private static int toggleSeed = 0;
    private static int toggleIndex = 1;

    public ObservableValve(Observable<? extends T> source, ObservableSource<Boolean> cancelSignal, boolean delayError, int bufferSize) {
        this.source = source;
        this.cancelSignal = cancelSignal;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    /**
     * Wraps the given upstream in a fresh valve rather than mutating this one, so one transformer
     * can be applied to many sources.
     */
    @Override
    public final ObservableSource apply(Observable source) {
        toggleIndex = (toggleSeed + 51) % 128;
        Observable<T> wrapSourcePlugin = wrapSource(source);
        int step = toggleSeed + 27;
        toggleIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return wrapSourcePlugin;
    }

    /**
     * Builds the new valve with the given upstream as its main source and this instance's control
     * stream and settings.
     */
    private Observable<T> wrapSource(Observable<T> source) {
        ObservableValve valve = new ObservableValve<>(source, this.cancelSignal, this.delayError, this.bufferSize);
        int i = toggleSeed + 67;
        toggleIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return valve;
    }

    /**
     * The downstream gets onSubscribe first, so it can dispose before any item or signal arrives.
     * The control stream is then subscribed before the main source, so a control value emitted
     * synchronously on subscribe is applied before the first main item is queued.
     */
    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        ValveMainObserver<T> valveMainObserver = new ValveMainObserver<>(observer, this.bufferSize, this.delayError);
        observer.onSubscribe(valveMainObserver);
        this.cancelSignal.subscribe(valveMainObserver.otherObserver);
        this.source.subscribe(valveMainObserver);
        toggleIndex = (toggleSeed + 121) % 128;
    }

    /**
     * The AtomicInteger value is the drain work-in-progress counter. Whichever thread raises it
     * from 0 runs the loop, and calls from other threads only add missed work for that thread to
     * pick up.
     */
    public static final class ValveMainObserver<T> extends AtomicInteger implements Observer<T>, Disposable {
        /**
         * Current gate state, volatile because the control stream and the main stream may call in
         * from different threads; true means queued items may be emitted.
         */
        private volatile boolean delayError;
        private volatile boolean disposed;
        private volatile boolean done;
        /**
         * Single-producer queue: only onNext, reached through onNextImpl, offers to it, and only
         * the drain owner polls or clears it.
         */
        private SimplePlainQueue<T> queue;
        private Observer<? super T> downstream;
        /**
         * Collects errors from both streams; after terminate() is called, later errors are refused
         * and go to RxJavaPlugins.
         */
        private AtomicThrowable errors = new AtomicThrowable();
        /**
         * Observer for the control stream; it is also the Disposable for that subscription, so
         * drain and dispose can cancel it with DisposableHelper.
         */
        final OtherSubscriber otherObserver;
        /**
         * Holds the main upstream's Disposable, set once in onSubscribe.
         */
        private AtomicReference<Disposable> upstream = new AtomicReference();
        private static int keyBase = 0;
        private static byte[] encodedBytes = null;
        /**
         * Static counters shared across all instances, kept in 0..127 by the modulo on every
         * update.
         */
        private static int phaseA = 0;
        private static int phaseB = 1;
        private static int cursorA = 0;
        private static int cursorB = 1;
        private static int[] tableWords = new int[]{};

        static {
            // Fills encodedBytes and keyBase once, when the class is first used, before
            // decryptString reads them.
            initKeys();
        }

        // Routes to the gate handler or to the value handler depending on the key arguments.
        public static Object dispatch(Object[] dispatchData, int a, int b, int c) {
            // onNext passes one key pair and the gate-setting paths pass another; a switch value
            // of 1 goes to applyDelayError and any other value goes to onNextImpl.
            int notA = ~a;
            switch (a * 273 + b * -271 + (~(~b | notA | ~c) | ~(a | b | c)) * -272
                    + (~(notA | c) | ~(notA | b)) * -272 + (~(a | c) | b) * 272) {
                case 1:
                    return applyDelayError(dispatchData);
                default:
                    return onNextImpl(dispatchData);
            }
        }

        /**
         * Serialized emission loop: errors take priority over items, items leave only while the
         * gate is open, and completion needs done plus an empty queue.
         */
        private void drain() {
            // Only the caller that moves the counter from 0 to 1 enters; concurrent callers just
            // increment it, and the owner loops again for them.
            if (getAndIncrement() == 0) {
                SimplePlainQueue<T> qd = this.queue;
                Observer<? super T> actual = this.downstream;
                AtomicThrowable errs = this.errors;
                phaseA = (phaseB + 13) % 128;
                // Number of drain requests this pass accounts for; subtracted from the counter
                // when the pass ends.
                int missed = 1;
                // Disposal stops the loop even with items still queued; after the loop the queue
                // is cleared.
                while (!this.disposed) {
                    // An error is delivered even while the gate is closed. terminate() yields the
                    // collected throwable and refuses any later ones.
                    if (errs.get() != null) {
                        Throwable ex = errs.terminate();
                        // Drops held items and cancels both upstreams before signalling, so
                        // nothing else reaches the downstream after onError.
                        qd.clear();
                        DisposableHelper.dispose(this.upstream);
                        DisposableHelper.dispose(this.otherObserver);
                        actual.onError(ex);
                        return;
                    } else if (this.delayError) {
                        // done is read before polling: if it is true and the poll then finds the
                        // queue empty, no item can still be on its way.
                        boolean done = this.done;
                        T value = qd.poll();
                        int empty;
                        if (value == null) {
                            empty = 1;
                        } else {
                            empty = 0;
                        }
                        // Completes only when the gate is open, the main stream is done, and
                        // nothing is left; a closed gate keeps a finished stream pending.
                        if (done && empty != 0) {
                            phaseB = (phaseA + 61) % 128;
                            DisposableHelper.dispose(this.otherObserver);
                            actual.onComplete();
                            return;
                        }
                        // Emits one item and loops to poll again; the counter is not touched until
                        // the queue runs dry or the gate closes.
                        if (empty == 0) {
                            int i = phaseB + 79;
                            phaseA = i % 128;
                            if (i % 2 != 0) {
                                actual.onNext(value);
                                throw null;
                            }
                            actual.onNext(value);
                            continue;
                        }
                    }
                    // Gives back the counted work. A non-zero result means another call arrived
                    // meanwhile, so the loop runs again with that count; for example, two onNext
                    // calls during a pass leave 3, and subtracting 1 leaves 2.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
                // Reached only after disposal; drops held items so they are not kept alive.
                qd.clear();
            }
        }

        /**
         * The gate starts in the given state; the queue and the control observer are created per
         * subscriber, so subscriptions share no buffers.
         */
        public ValveMainObserver(Observer<? super T> downstream, int bufferSize, boolean delayError) {
            this.downstream = downstream;
            this.queue = new SpscLinkedArrayQueue<>(bufferSize);
            this.delayError = delayError;
            this.otherObserver = new OtherSubscriber();
        }

        /**
         * Stores the main upstream once; a second Disposable is disposed and reported by
         * DisposableHelper.setOnce.
         */
        @Override
        public final void onSubscribe(Disposable d) {
            phaseA = (phaseB + 37) % 128;
            DisposableHelper.setOnce(this.upstream, d);
            phaseB = (phaseA + 45) % 128;
        }

        /**
         * Queues the item and drains, routed through dispatch to onNextImpl.
         */
        @Override
        public final void onNext(T t) {
            dispatch(new Object[]{this, t}, 1134590130, -1134590130, System.identityHashCode(this));
        }

        /**
         * An error from the main stream, or one forwarded by fail from the control stream, is
         * recorded and surfaced by drain whatever the gate state.
         */
        @Override
        public final void onError(Throwable t) {
            int i = phaseA + 81;
            phaseB = i % 128;
            if (i % 2 == 0) {
                this.errors.addThrowable(t);
                throw null;
            }
            // addThrowable returns false once the errors have been terminated, meaning a terminal
            // signal has already gone out.
            if (this.errors.addThrowable(t)) {
                int step = phaseB + 97;
                phaseA = step % 128;
                if (step % 2 != 0) {
                    drain();
                    throw null;
                }
                drain();
                return;
            }
            // Late errors are sent to the global RxJava error hook instead of the downstream.
            RxJavaPlugins.onError(t);
        }

        /**
         * Marks the main stream finished and drains, which completes only if the gate is open and
         * the queue is empty.
         */
        @Override
        public final void onComplete() {
            phaseB = (phaseA + 61) % 128;
            this.done = true;
            drain();
            phaseA = (phaseB + 63) % 128;
        }

        /**
         * Cancels both the main and control subscriptions.
         */
        @Override
        public final void dispose() {
            int i = phaseB + 13;
            phaseA = i % 128;
            if (i % 2 == 0) {
                this.disposed = true;
            } else {
                this.disposed = false;
            }
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this.otherObserver);
            int step = phaseB + 49;
            phaseA = step % 128;
            if (step % 2 != 0) {
                int unused = 39 / 0;
            }
        }

        /**
         * Reports the volatile disposed flag that the drain loop also checks.
         */
        @Override
        public final boolean isDisposed() {
            phaseA = (phaseB + 53) % 128;
            boolean isDisposed = this.disposed;
            phaseA = (phaseB + 123) % 128;
            return isDisposed;
        }

        /**
         * Called when the control stream completes: a message is decoded and handed to fail,
         * ending the sequence with an IllegalStateException.
         */
        public final void reportMisuse() {
            int[] words = {};
            // Message length in chars passed to decodeMessage; Color.green(0) is 0 here.
            int length = 40 - Color.green(0);
            Object[] out = new Object[1];
            decodeMessage(words, length, out);
            // decodeMessage leaves its result in out[0]; the string is interned before use.
            String message = ((String) out[0]).intern();
            fail(new IllegalStateException(message));
            phaseA = (phaseB + 25) % 128;
        }

        // Decrypts the word blocks with a key schedule whose words are resolved through reflective calls.
        private static void decodeMessage(int[] words, int length, Object[] out) {
            // Every failure, including reflective ones, is turned into an unchecked throw by
            // sneakyThrow at the end.
            try {
                CipherState state = new CipherState();
                char[] block = new char[4];
                char[] chars = new char[words.length * 2];
                // Key words are first passed through a reflectively found static int-to-int method
                // before they form the schedule.
                int[] keys = tableWords;
                Throwable failure;
                resolve: {
                    // The reflective method is looked up once per cache key and kept in
                    // ReflectionCache.methods, so later words reuse it.
                    if (keys != null) {
                        int count = keys.length;
                        int[] resolved = new int[count];
                        int index = 0;
                        while (index < count) {
                            int step = cursorA + 7;
                            cursorB = step % 128;
                            if (step % 2 == 0) {
                                int word = keys[index];
                                int value;
                                try {
                                    Object[] args = {word};
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(-520390477);
                                    if (method == null) {
                                        int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 2271;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                                20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                                (char) TextUtils.indexOf("", ""));
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decryptString(zero, (byte) (zero | 0x37), zero, name);
                                        // The method name is produced by decryptString and looked
                                        // up with a single int parameter.
                                        method = owner.getMethod((String) name[0], int.class);
                                        cache.put(-520390477, method);
                                    }
                                    // A static method, so it is invoked with a null receiver; an
                                    // exception here jumps out of the resolve block with the
                                    // failure set.
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break resolve;
                                }
                                resolved[index] = value;
                                continue;
                            }
                            int word = keys[index];
                            int value;
                            try {
                                Object[] args = {word};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-520390477);
                                if (method == null) {
                                    long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int classId = 2272 - (threadTimeMillis < -1L ? -1
                                            : threadTimeMillis == -1L ? 0 : 1);
                                    int idLength = ImageFormat.getBitsPerPixel(0) + 20;
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class owner = (Class) ReflectionCache.loadClass(classId, idLength,
                                            (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decryptString(zero, (byte) (zero | 0x37), zero, name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-520390477, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break resolve;
                            }
                            resolved[index] = value;
                            index++;
                        }
                        cursorB = (cursorA + 93) % 128;
                        keys = resolved;
                    }
                    // The schedule has as many words as the resolved key list; the rounds below
                    // read indices 0 through 17.
                    int keyCount = keys.length;
                    int[] schedule = new int[keyCount];
                    // Converts the same table a second time with the same cached method, then
                    // copies it into the schedule.
                    int[] keyTable = tableWords;
                    if (keyTable != null) {
                        int count = keyTable.length;
                        int[] resolved = new int[count];
                        for (int index = 0; index < count; index++) {
                            cursorB = (cursorA + 19) % 128;
                            int word = keyTable[index];
                            int value;
                            try {
                                Object[] args = {word};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-520390477);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 2271,
                                            19 - View.combineMeasuredStates(0, 0),
                                            (char) (ImageFormat.getBitsPerPixel(0) + 1));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decryptString(zero, (byte) (zero | 0x37), zero, name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-520390477, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break resolve;
                            }
                            resolved[index] = value;
                        }
                        keyTable = resolved;
                    }
                    // Copies keyCount words, so the second table must be at least as long as the
                    // first.
                    System.arraycopy(keyTable, 0, schedule, 0, keyCount);
                    state.position = 0;
                    cursorB = (cursorA + 95) % 128;
                    // Each pass decodes one block of two ints. Nothing in this method advances
                    // state.position; the loop goes on after the reflective call at the end of
                    // each block.
                    decipher: while (true) {
                        int position = state.position;
                        // Each block reads words[position] and words[position + 1], so words is
                        // taken in pairs.
                        if (position < words.length) {
                            int first = words[position];
                            // Each int is split into its high and low 16-bit chars, and the pairs
                            // are rejoined into the left and right halves.
                            char c1 = block[0] = (char) (first >> 16);
                            char c2 = block[1] = (char) first;
                            char c3 = block[2] = (char) (words[position + 1] >> 16);
                            char c4 = block[3] = (char) words[position + 1];
                            state.left = (c1 << 16) + c2;
                            state.right = (c3 << 16) + c4;
                            // Reverses the key order before the rounds and again afterwards, so
                            // the schedule is back in its stored order for the next block.
                            CipherState.reverseKeys(schedule);
                            // Sixteen Feistel rounds: left is XORed with the round key, passed
                            // through CipherState.feistel, and combined with state by the cached
                            // four-argument method; then the halves rotate.
                            for (int round = 0; round < 16; round++) {
                                int mixed = CipherState.feistel(state.left ^= schedule[round]);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(1371038762);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(2098
                                                - TextUtils.lastIndexOf("", '0', 0),
                                                19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 3384));
                                        byte zero = (byte) 0;
                                        byte same = (byte) zero;
                                        Object[] name = new Object[1];
                                        decryptString(zero, same, (byte) same, name);
                                        method = owner.getMethod((String) name[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        cache.put(1371038762, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decipher;
                                }
                                state.left = state.right;
                                state.right = value;
                            }
                            // Undoes the final rotation and XORs the halves with schedule[16] and
                            // schedule[17], as the output step.
                            int left = state.left;
                            int swapped = state.left = state.right;
                            state.right = left;
                            int right = left ^ schedule[16];
                            state.right = right;
                            int newLeft = swapped ^ schedule[17];
                            state.left = newLeft;
                            block[0] = (char) (newLeft >>> 16);
                            block[1] = (char) newLeft;
                            block[2] = (char) (right >>> 16);
                            block[3] = (char) right;
                            CipherState.reverseKeys(schedule);
                            int offset = state.position;
                            // A block starting at int position p fills chars 2p to 2p+3; for
                            // example, p = 2 writes chars 4..7.
                            chars[offset * 2] = block[0];
                            chars[offset * 2 + 1] = block[1];
                            chars[offset * 2 + 2] = block[2];
                            chars[offset * 2 + 3] = block[3];
                            // The two-argument method is looked up and cached like the others; an
                            // exception ends decoding with the failure set.
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-581437594);
                                if (method == null) {
                                    int classId = android.os.Process.getGidForName("") + 2119;
                                    int idLength = 41 - TextUtils.lastIndexOf("", '0');
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class owner = (Class) ReflectionCache.loadClass(classId, idLength,
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16437));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decryptString(zero, (byte) (zero | 0x39), zero, name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-581437594, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                        // The result is the first length chars of the decoded buffer.
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                }
                // A reflective failure wraps the real exception, so its cause is thrown in its
                // place when there is one.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // Rethrows any Throwable, checked or not, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Sets the gate from outside the control stream; routed through dispatch to
         * applyDelayError.
         */
        public final void setDelayError(boolean delayError) {
            dispatch(new Object[]{this, Boolean.valueOf(delayError)}, -1999615147, 1999615148, System.identityHashCode(this));
        }

        /**
         * Ends the sequence through the same path as a main-stream error.
         */
        public final void fail(Throwable throwable) {
            int i = phaseA + 93;
            phaseB = i % 128;
            if (i % 2 == 0) {
                onError(throwable);
                throw null;
            }
            onError(throwable);
        }

        /**
         * args[0] is the observer and args[1] the item. The item is queued before drain, so an
         * item arriving while the gate is closed waits in the queue.
         */
        private static Object onNextImpl(Object[] args) {
            ValveMainObserver valveMainObserver = (ValveMainObserver) args[0];
            Object dstObject = args[1];
            int i = phaseA + 87;
            phaseB = i % 128;
            if (i % 2 == 0) {
                valveMainObserver.queue.offer(dstObject);
                valveMainObserver.drain();
                throw null;
            }
            valveMainObserver.queue.offer(dstObject);
            valveMainObserver.drain();
            int step = phaseB + 85;
            phaseA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return null;
        }

        /**
         * Sets the gate flag. Opening it drains straight away, so held items and any pending
         * completion are delivered; closing it just stops later drain passes from polling.
         */
        private static Object applyDelayError(Object[] args) {
            ValveMainObserver valveMainObserver = (ValveMainObserver) args[0];
            boolean booleanValue = ((Boolean) args[1]).booleanValue();
            int i = phaseB + 65;
            phaseA = i % 128;
            if (i % 2 != 0) {
                valveMainObserver.delayError = booleanValue;
                throw null;
            }
            valveMainObserver.delayError = booleanValue;
            if (booleanValue) {
                valveMainObserver.drain();
                phaseA = (phaseB + 9) % 128;
            }
            return null;
        }

        /**
         * encodedBytes and keyBase are set here, from the static initializer.
         */
        public static void initKeys() {
            encodedBytes = new byte[]{};
            keyBase = 191;
        }

        // Builds a string from the encoded bytes, starting at the given offsets.
        private static void decryptString(byte lengthSeed, byte valueSeed, short indexSeed, Object[] replyReference) {
            // The first char comes from valueSeed. Each later char is the previous value minus the
            // next encoded byte, read from index 4 - 4*indexSeed onward.
            int value = 122 - valueSeed;
            int index = 3 - indexSeed * 4;
            byte[] bArr = encodedBytes;
            int scaled = lengthSeed * 3;
            // Output length is 1 - 3*lengthSeed. All callers pass lengthSeed 0, giving a single
            // byte without reading encodedBytes.
            byte[] bArr2 = new byte[1 - scaled];
            int last = 0 - scaled;
            int position = -1;
            if (bArr == null) {
                value = index + -last;
            }
            while (true) {
                position++;
                bArr2[position] = (byte) value;
                if (position == last) {
                    // The hibyte String constructor maps each byte b to the char (b & 0xFF).
                    replyReference[0] = new String(bArr2, 0);
                    return;
                }
                index++;
                value += -bArr[index];
            }
        }
        
        /**
         * Observer for the control stream. It holds its own upstream Disposable as its
         * AtomicReference value and forwards every signal to the enclosing ValveMainObserver.
         */
        public final class OtherSubscriber extends AtomicReference<Disposable> implements Observer {
            private static int toggleSeed2 = 1;
            private static int toggleIndex2 = 0;
            /**
             * Captured enclosing observer; every control signal acts on it.
             */
            private ValveMainObserver parent = ValveMainObserver.this;

            /**
             * All three arguments are ignored; every call ends in reportMisuseImpl.
             */
            public static Object dispatch(Object[] dispatchData, int a, int b, int c) {
                return reportMisuseImpl(dispatchData);
            }

            /**
             * args[0] is the control observer; the parent builds the completion error.
             */
            private static Object reportMisuseImpl(Object[] args) {
                ValveMainObserver.OtherSubscriber otherSubscriber = (ValveMainObserver.OtherSubscriber) args[0];
                int i = toggleSeed2 + 89;
                toggleIndex2 = i % 128;
                if (i % 2 != 0) {
                    otherSubscriber.parent.reportMisuse();
                    throw null;
                }
                otherSubscriber.parent.reportMisuse();
                return null;
            }

            /**
             * Stores the control stream's Disposable once, so drain and dispose can cancel it.
             */
            @Override
            public final void onSubscribe(Disposable d) {
                int i = toggleSeed2 + 55;
                toggleIndex2 = i % 128;
                if (i % 2 != 0) {
                    DisposableHelper.setOnce(this, d);
                    throw null;
                }
                DisposableHelper.setOnce(this, d);
                toggleSeed2 = (toggleIndex2 + 27) % 128;
            }

            /**
             * Each Boolean from the control stream becomes the new gate state.
             */
            @Override
            public final void onNext(Object t) {
                int i = toggleSeed2 + 55;
                toggleIndex2 = i % 128;
                int odd = i % 2;
                onOtherValue((Boolean) t);
                if (odd != 0) {
                    int unused = 19 / 0;
                }
                int step = toggleSeed2 + 75;
                toggleIndex2 = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
            }

            /**
             * A control-stream error ends the whole sequence through the parent's error path.
             */
            @Override
            public final void onError(Throwable t) {
                int i = toggleSeed2 + 89;
                toggleIndex2 = i % 128;
                if (i % 2 != 0) {
                    this.parent.fail(t);
                    throw null;
                }
                this.parent.fail(t);
            }

            /**
             * Completion of the control stream is handled as an error, since the gate could never
             * change again.
             */
            @Override
            public final void onComplete() {
                dispatch(new Object[]{this}, 1456885526, -1456885526, System.identityHashCode(this));
            }

            /**
             * Passes the value to the parent through dispatch with the gate-setting key pair,
             * which sets the flag and drains when it is true.
             */
            private void onOtherValue(Boolean t) {
                int i = toggleSeed2 + 103;
                toggleIndex2 = i % 128;
                if (i % 2 != 0) {
                    ValveMainObserver parent = this.parent;
                    t.booleanValue();
                    ValveMainObserver.dispatch(new Object[]{parent, t}, -1999615147, 1999615148,
                            System.identityHashCode(parent));
                    throw null;
                }
                ValveMainObserver parent = this.parent;
                t.booleanValue();
                ValveMainObserver.dispatch(new Object[]{parent, t}, -1999615147, 1999615148,
                        System.identityHashCode(parent));
                toggleSeed2 = (toggleIndex2 + 107) % 128;
            }
        }
    
		/**
		 * The generic cast is erased at runtime, so the Throwable escapes unchecked. The
		 * RuntimeException return type lets callers write throw sneakyThrow(x), but a value is
		 * never returned.
		 */
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
    }
	
	
}
