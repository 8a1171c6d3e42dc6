/*
 * Wraps the Java crypto API for RSA with PKCS#1 padding: loadPublicKey and loadPrivateKey turn
 * Base64 key strings into key objects, which are then passed to encrypt and decrypt. encrypt and
 * decrypt return null on any exception, and the key loaders return null for the exceptions they
 * catch, so callers must check for null.
 */
package com.renlevia.steambang.utils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * PKCS#1 padding limits one doFinal call to the key size in bytes minus 11, for example 117
     * bytes of input for a 1024-bit key; longer data makes encrypt return null.
     */
    private static String TRANSFORMATION = "RSA/None/PKCS1Padding";
    private static String ALGORITHM = "RSA";

    public static byte[] encrypt(byte[] data, PublicKey publicKey) {
        byte[] encryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedData = cipher.doFinal(data);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    public static byte[] decrypt(byte[] encryptedData, PrivateKey privateKey) {
        byte[] data = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // A wrong key or damaged input makes doFinal throw; the catch below drops the error
            // without printing, so null is the only sign of failure.
            data = cipher.doFinal(encryptedData);
        } catch(Exception e1) {
        }
        return data;
    }

    /*
    *
    * 加载公钥
    *
    * */
    public static PublicKey loadPublicKey(String publicKeyStr) {
        PublicKey publicKey = null;
        try {
            // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding of the public key.
            byte[] buffer = Base64Util.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            Logger.logDebug("loadPublicKey", "无此算法");
        } catch(InvalidKeySpecException e) {
            e.printStackTrace();
            Logger.logDebug("loadPublicKey", "公钥非法");
        } catch(NullPointerException e) {
            e.printStackTrace();
            Logger.logDebug("loadPublicKey", "公钥数据为空");
        }
        return publicKey;
    }

    /*
    *
    * 加载私钥
    *
    * */
    public static PrivateKey loadPrivateKey(String privateKeyStr) {
        RSAPrivateKey privateKey = null;
        try {
            byte[] buffer = Base64Util.decode(privateKeyStr);
            // Expects Base64 of a PKCS#8 encoded private key; other encodings fail with
            // InvalidKeySpecException.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            // An RSA key factory produces RSA private keys, so this cast holds; the method still
            // hands it back as a general PrivateKey.
            privateKey = (RSAPrivateKey)keyFactory.generatePrivate(keySpec);
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            Logger.logDebug("loadPublicKey", "无此算法");
        } catch(InvalidKeySpecException e) {
            e.printStackTrace();
            Logger.logDebug("loadPublicKey", "私钥非法");
        } catch(NullPointerException e) {
            e.printStackTrace();
            Logger.logDebug("loadPublicKey", "私钥数据为空");
        }
        return privateKey;
    }
}
