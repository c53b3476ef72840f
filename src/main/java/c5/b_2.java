/*
 * Grows a circular buffer by copying its live elements into a new array, where indices are wrapped
 * with masks that assume power-of-two lengths.
 */
package c5;

public final class b_2 extends d5.a_2 {
    public Object[] c;

    public long d;
    public long e;
    public int f;

    public final Object[] b(final Object[] currentBuffer, final int size, final int capacity) {
        // A zero or negative capacity, as from int overflow, is rejected.
        if (capacity <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        } else {
            final Object[] newBuffer = new Object[capacity];
            this.c = newBuffer;
            if (currentBuffer != null) {
                // Copying starts at the smaller of e and d; with start 6, old length 8 and new
                // length 16, element i = 3 moves from slot 9 & 7 = 1 to slot 9 & 15 = 9.
                long startIndex = this.a();

                for (int i = 0; i < size; i++) {
                    final int elementIndex = (int) (startIndex + (long) i);
                    newBuffer[elementIndex & capacity - 1] = currentBuffer[elementIndex & currentBuffer.length - 1];
                }
            }

            return newBuffer;
        }
    }

    public final long a() {
        return Math.min(this.e, this.d);
    }
}
