package app.bluetooth.cgm;

/**
 * Byte helpers for the sensor frames.
 */
public class ByteUtils {

    /**
     * Two bytes, high byte first, as an unsigned value.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
    }

    /**
     * Four bytes, low byte first.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] bytes = new byte[first.length + second.length];
        System.arraycopy(first, 0, bytes, 0, first.length);
        System.arraycopy(second, 0, bytes, first.length, second.length);
        return bytes;
    }
}
