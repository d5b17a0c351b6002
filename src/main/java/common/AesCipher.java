package common;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, and every call uses the same IV.
 */
public final class AesCipher {

    public static final byte[] iv = "0000000000000000".getBytes();

    /**
     * 加密/解密
     *
     * @param encode  true 加密，false 解密
     * @param data    原数据
     * @param private_key 秘钥
     * @return 加密/解密
     */
    public static String crypt(boolean encode, byte[] data, String private_key) {
        // The key string's bytes must be 16, 24 or 32 long. Any other length fails in init and
        // ends in the empty result.
        final byte[] keyBytes = private_key.getBytes();
        try {
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // Encryption returns hex text, but decryption expects raw cipher bytes, so hex output
            // must be converted back before decrypting.
            if (encode) {
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
                data = cipher.doFinal(data);
                return toHex(data);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
                data = cipher.doFinal(data);
                return new String(data);
            }
        } catch (Exception ignored) {
            // ignored
        }
        // Any failure, such as a bad key or bad padding on decrypt, returns an empty string
        // instead of throwing.
        return "";
    }

    /**
     * Each byte becomes two lowercase hex digits. For example 0x0A gives "0a" and 0xFF gives "ff".
     */
    public static String toHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte datum : data) {
            // The mask turns a negative byte such as -1 into 255, giving "ff" rather than
            // "ffffffff".
            String mHex = Integer.toHexString(datum & 0xFF);
            if (mHex.length() == 1)
                builder.append('0');
            builder.append(mHex);
        }
        return builder.toString();
    }
}
