/*
 * Detects shakes from the linear-acceleration sensor by queueing samples whose axis readings reach
 * the sensitivity threshold, each reduced to six direction bits, in a doubly linked list of pooled
 * nodes. Each sensor event first drops samples older than maxInterval, then enqueues the new one
 * and counts direction changes; at least two changes across at least minInterval report count / 2
 * cycles to the listener. start registers the detector with a SensorManager, and stop unregisters
 * it and empties the queue. Removed nodes go to EventPool and are reused by enqueue.
 */
package app.promos.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.TimeUnit;

public class ShakeDetector implements SensorEventListener {
    /**
     * In nanoseconds because SensorEvent timestamps are nanoseconds.
     */
    public static final long DEFAULT_MIN_INTERVAL_NANOS = TimeUnit.MILLISECONDS.toNanos(250L);
    public static final long DEFAULT_MAX_INTERVAL_NANOS = TimeUnit.MILLISECONDS.toNanos(500L);

    public final ShakeListener listener;
    public final EventPool pool = new EventPool();

    public int sensitivity;
    public long minInterval;
    public long maxInterval;

    public int size;
    public Node head;
    public Node tail;

    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * Each axis owns two bits, x in bits 5 and 4, y in 3 and 2, z in 1 and 0, the higher one for
     * positive; e.g. 0x20 (+x) and 0x10 (-x) share no matching non-zero axis pair, so they differ
     * in direction, while 0x22 and 0x20 match on x.
     */
    public static boolean sameDirection(byte what, byte member) {
        return ((what & 0x30) == (member & 0x30) && (what & 0x30) != 0) // same sign x
                || ((what & 0x0c) == (member & 0x0c) && (what & 0x0c) != 0) // same sign y
                || ((what & 0x03) == (member & 0x03) && (what & 0x03) != 0); // same sign z
    }

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
        setSensitivity(5);
        setIntervals(DEFAULT_MIN_INTERVAL_NANOS, DEFAULT_MAX_INTERVAL_NANOS);
    }

    public final void enqueue(long timestamp, byte directionBits) {
        Node node = pool.obtain();
        node.timestamp = timestamp;
        node.axes = directionBits;

        // size is incremented first, so a value above 1 means a tail already exists to link onto.
        size++;
        if (size > 1) {
            node.prev = tail;
            tail.next = node;
            tail = node;
        } else {
            tail = node;
            head = node;
        }
    }

    public final void clear() {
        while (head != null) {
            Node node = head;
            size--;
            if (size > 0) {
                head = node.next;
                head.prev = null;
            } else {
                head = null;
                tail = null;
            }
            node.next = null;
            pool.recycle(node);
        }
    }

    public final byte encodeAxes(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];

        byte bits = 0;
        // E.g. with sensitivity 5 and values x = -6, y = 2, z = 7, x sets bit 4 and z sets bit 1,
        // giving 0x12; y stays below the threshold.
        if (Math.abs(x) >= sensitivity) {
            bits = (byte) (x > 0 ? 1 << 5 : 1 << 4);
        }
        if (Math.abs(y) >= sensitivity) {
            bits |= y > 0 ? 1 << 3 : 1 << 2;
        }
        if (Math.abs(z) >= sensitivity) {
            bits |= z > 0 ? 1 << 1 : 1;
        }

        return bits;
    }

    public final void detectShake() {
        // Needs at least three samples spanning minInterval before any counting.
        if (size < 3 || tail.timestamp - head.timestamp < minInterval) {
            return;
        }

        // count direction reversals
        byte cachedBits = head.axes;
        // cachedBits holds the direction of the latest change and end the node where it happened.
        int count = 0;
        Node cursor = head.next;
        Node end = head;
        while (cursor != null) {
            byte bits = cursor.axes;
            if (!sameDirection(bits, cachedBits)) {
                cachedBits = bits;
                end = cursor;
                count++;
            }
            cursor = cursor.next;
        }

        if (count < 2) {
            return;
        }

        // Assuming the samples span minInterval, +x, +x, -x, +x gives two changes, so the queue is
        // cleared and onShake(1) is called; +x, -x, +x, -x gives three, so samples before the last
        // change are dropped and onShake(1) is called.
        if ((count & 1) == 0) {
            // end reversal, shake is over
            clear();
        } else {
            // start reversal, drop old positions
            dropOlderThan(end.timestamp);
        }

        // one or more cycles have occurred
        listener.onShake(count >> 1);
    }

    public final void dropOlderThan(long time) {
        // The strict comparison keeps nodes stamped exactly at time.
        while (head != null && head.timestamp < time) {
            Node node = head;
            size--;
            if (size > 0) {
                head = node.next;
                head.prev = null;
            } else {
                head = null;
                tail = null;
            }
            node.next = null;
            pool.recycle(node);
        }
    }

    /**
     * Set the minimum acceleration on an axis that counts as movement.
     *
     * @param sensitivity the desired threshold
     */
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setIntervals(long minInterval, long maxInterval) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
    }

    public boolean start(SensorManager sensorManager) {
        // Already started: returns true without registering again.
        if (sensor != null) {
            return true;
        }

        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        this.sensor = sensor;
        if (sensor != null) {
            this.sensorManager = sensorManager;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        return sensor != null;
    }

    public void stop() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
            sensorManager = null;
            sensor = null;

            // Clearing here keeps samples from before stop out of the next detection after start.
            clear();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long time = sensorEvent.timestamp;

        // drop any stale measurements before adding current value
        dropOlderThan(time - maxInterval);

        byte bits = encodeAxes(sensorEvent);
        // Stale samples are still dropped for events below the threshold on every axis, but such
        // events are not queued.
        if (bits == 0) {
            return;
        }

        enqueue(time, bits);
        detectShake();
    }

    public static class Node {
        public long timestamp;
        public byte axes;
        public Node prev;
        public Node next;
    }

    public interface ShakeListener {
        void onShake(int cycles);
    }

    /**
     * Free list of recycled nodes: obtain takes from the head or allocates when empty, and recycle
     * appends at the tail.
     */
    public static class EventPool {
        public Node head;
        public Node tail;
        public int count;

        public Node obtain() {
            Node node;
            if (count == 0) {
                node = new Node();
            } else {
                node = head;
                count--;
                if (count > 0) {
                    head = head.next;
                    head.prev = null;
                } else {
                    head = null;
                    tail = null;
                }
                node.next = null;
            }
            return node;
        }

        public void recycle(Node node) {
            count++;
            if (count > 1) {
                node.prev = tail;
                tail.next = node;
                tail = node;
            } else {
                tail = node;
                head = node;
            }
        }
    }
}
