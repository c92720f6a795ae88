/*
 * Recovers a plaintext in two stages from the secondCipher field of a response. The field is
 * base64-decoded and combined with cipherKey through the client. That output is AES-decrypted with
 * iv by one of four calls, chosen by mode (48 or 49) and keyBits (64 or 65). The first 32 bytes of
 * the decrypted data become the key for decryptGcm on tag, and a non-empty result is sent base64
 * encoded with status 100. Each stage that fails sends status 101 with its own code.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import secure.sdk.core.crypto.CipherException;
import m.a.a.a.a.callbacks.ResponseCallback;
import secure.sdk.core.crypto.sm2.cipher.AesCipherUtil;

public class SecondCipherAesCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final byte[] cipherKey;
    public final int mode;
    public final int keyBits;
    public final byte[] iv;
    public final byte[] aad;
    public final byte[] tag;

    public SecondCipherAesCallback(RequestMethodSM2 client, byte[] cipherKey, int mode, int keyBits, byte[] iv, byte[] aad, byte[] tag) {
        this.client = client;
        this.cipherKey = cipherKey;
        this.mode = mode;
        this.keyBits = keyBits;
        this.iv = iv;
        this.aad = aad;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Object data) {
        String secondIndex = ((SocketResponseSM2Form)data).Data.responseInfo.secondCipher;
        if (secondIndex != null && !secondIndex.isEmpty()) {
            byte[] resultbin = KeyStorage.base64Decode(secondIndex);
            if (resultbin != null && resultbin.length != 0) {
                byte[] result = RequestMethodSM2.combineDecryptData(client, resultbin, cipherKey);
                if (result != null && result.length != 0) {
                    // mode is checked only after the combine step succeeds, so a bad response is
                    // reported ahead of a bad mode.
                    if (mode != 48 && mode != 49) {
                        RequestMethodSM2.sendBaseMessage(client, 101, "0X00a30000");
                        return;
                    }
                    // keyBits 64 uses the overloads with an extra 32 argument, and 65 uses those
                    // without it. mode 49 adds aad in both cases. For example, keyBits 64 with
                    // mode 49 calls decrypt(iv, result, aad, 32).
                    if (keyBits == 64 || keyBits == 65) {
                        // Stays null if the chosen call throws, because every exception here is
                        // swallowed. A throw therefore gives the same code as a short result.
                        byte[] decrypted = null;
                        if (keyBits == 64) {
                            if (mode == 48) {
                                try {
                                    decrypted = AesCipherUtil.decrypt(iv, result, 32);
                                } catch (Exception e) {
                                }
                            }
                            if (mode == 49) {
                                try {
                                    decrypted = AesCipherUtil.decrypt(iv, result, aad, 32);
                                } catch (Exception e2) {
                                }
                            }
                        }
                        if (keyBits == 65) {
                            if (mode == 48) {
                                try {
                                    decrypted = AesCipherUtil.decrypt(iv, result);
                                } catch (Exception e3) {
                                }
                            }
                            if (mode == 49) {
                                try {
                                    decrypted = AesCipherUtil.decrypt(iv, result, aad);
                                } catch (Exception e4) {
                                }
                            }
                        }
                        // At least 32 bytes are required. For example, 48 decrypted bytes keep
                        // bytes 0 to 31 as the key and drop the rest.
                        if (decrypted != null && decrypted.length >= 32) {
                            byte[] realKey = new byte[32];
                            System.arraycopy(decrypted, 0, realKey, 0, 32);
                            byte[] plain = null;
                            try {
                                // A CipherException leaves plain null, which is reported with the
                                // code below.
                                plain = AesCipherUtil.decryptGcm(tag, realKey);
                            } catch (CipherException e5) {
                            }
                            if (plain != null && 0 != plain.length) {
                                RequestMethodSM2.sendBaseMessage(client, 100, KeyStorage.base64Encode(plain));
                            } else {
                                RequestMethodSM2.sendBaseMessage(client, 101, "0X008e0000");
                            }
                        } else {
                            RequestMethodSM2.sendBaseMessage(client, 101, "0X00a10000");
                            return;
                        }
                        return;
                    }
                    // Reached when mode is valid but keyBits is neither 64 nor 65.
                    RequestMethodSM2.sendBaseMessage(client, 101, "0X00a20000");
                    return;
                }
                // Reached when combineDecryptData returns null or empty.
                RequestMethodSM2.sendBaseMessage(client, 101, "0X00840000");
            } else {
                RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
            }
        } else {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00830000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
