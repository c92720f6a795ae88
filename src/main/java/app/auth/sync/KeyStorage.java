/*
 * Static helpers that keep key material on external storage and encode it. Objects are written
 * with Java serialization under Android/Data/Data/<package
 * name>/<keiidDir>/<serviceUrl><os>/<name>.Data. saveObject and loadObject build that path the
 * same way and are synchronized on the class, so a save and a load never run at the same time. The
 * public-key and Denrandom helpers wrap a string in a one-entry HashMap before saving, and that is
 * the shape loadObject's class filter lets back in. The same class also holds little-endian int
 * conversion, a 00 01 FF…00 byte frame, Base64 without line breaks and string encryption through
 * SymmetricCipher.
 */
package app.auth.sync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ext.crypto.core.cipher.SymmetricCipher;

//密钥存储类
public class KeyStorage {

    //将字节数组转化为Int
    public static int bytesToInt(byte[] bytes) {
        // Little-endian, with bytes[0] as the lowest byte. Each shifted byte is masked so that the
        // sign extension of a negative byte cannot set higher bits. For example, {0x01, 0x02,
        // 0x00, 0x00} gives 0x0201 = 513. At least 4 bytes are needed.
        int addr = bytes[0] & 0xFF;
        addr |= ((bytes[1] << 8) & 0xFF00);
        addr |= ((bytes[2] << 16) & 0xFF0000);
        addr |= ((bytes[3] << 24) & 0xFF000000);
        return addr;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    public static byte[] intToBytes(int value)  {
        byte[] src = new byte[4];
        // Inverse of bytesToInt: 513 becomes {0x01, 0x02, 0x00, 0x00}.
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) ((value >> 24) & 0xFF);
        return src;
    }

    //获取SD卡路径
    public static String getSdCardPath() {
        // Returns null when external storage is not mounted, and every path-building method below
        // treats that as failure.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        if (sdDir != null) {
            return sdDir.getAbsolutePath();
        } else
            return null;
    }

    //填充字节
    public static byte[] padWithRandom(byte[] data, int nBits) {
        int i;
        // The output is (nBits + 7) / 8 bytes: 00 01, a run of 0xFF, a 00 separator, then the data
        // aligned to the end. For example, nBits 256 and 20 data bytes give 32 bytes, with 0xFF at
        // indexes 2–10, 00 at 11 and the data at 12–31. The filler is the constant 0xFF, and the
        // frame fits only when the output is at least data.length + 3 bytes long.
        byte[] ByteArr = new byte[(nBits + 7) / 8];
        ByteArr[0] = 0;
        ByteArr[1] = 1;

        for (i = 2; i < ByteArr.length - data.length - 1; i++)
            ByteArr[i] = (byte) 0xFF;
        ByteArr[ByteArr.length - data.length - 1] = 0;

        System.arraycopy(data, 0, ByteArr, ByteArr.length - data.length, data.length);

        return ByteArr;
    }

    //去除字节
    public static byte[] unpadBytes(byte []bytes){
        int i =2;
        byte[] unfill;
        // Returns null unless the frame starts with 00 01.
        if(bytes[1]!=1||bytes[0]!=0){
            return null;
        }
        // Skips the 0xFF run, and the byte that ends it must be the 00 separator. In the 32-byte
        // padWithRandom example, i stops at 11 and the 32 - 1 - 11 = 20 bytes after it are
        // returned.
        for(;bytes[i]==(byte)0xFF;i++);
        if(bytes[i]!=0){
            return null;
        }
        unfill = new byte[bytes.length-1-i];
        System.arraycopy(bytes,i+1,unfill,0,unfill.length);
        return unfill;
    }

    //获取APP包名
    public static String getAppPackageName(Context context) {
        //获取包名
        String packName = "NoPackageName";
        // Falls back to "NoPackageName" when the context is null or the package lookup fails, so
        // the paths still get a fixed directory name.
        if (context != null && context.getPackageName() != null) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo != null) {
                packName = packageInfo.packageName;
            }
        }
        return packName;
    }

    //列出存储卡上全部数据地址
    public static List<String> listDataDirs(Context context) {
        List<String> retList = null;
        String sdCardPath = getSdCardPath();
        String appPath = "";
        String androidDataPath = "";

        // Returns null without external storage, but an empty list when the app directory is
        // missing or cannot be listed.
        if (sdCardPath == null)
            return retList;

        retList = new ArrayList<String>();

        androidDataPath = sdCardPath + File.separator + "Android" + File.separator + "Data" + File.separator + "Data";
        appPath = androidDataPath + File.separator + KeyStorage.getAppPackageName(context);

        //android/Data文件夹不在则不含存储的文件
        File androidDataDir = new File(appPath);


        File[] keiidDirs = androidDataDir.listFiles();
        if (keiidDirs == null)
            return retList;

        // Only the names of subdirectories are returned, not full paths; each can be passed as
        // keiidDir to the other methods.
        for (File keiidDir : keiidDirs) {
            if (keiidDir.isDirectory()) {
                retList.add(keiidDir.getName());
            }
        }
        return retList;
    }

    //判断keiid目录下的私钥有没有存储
    public static boolean hasKeyFiles(Context context, String keiidDir, String serviceUrl, int os) {
        String sdCardPath = getSdCardPath();
        String androidDataPath = "";
        if (sdCardPath == null)
            return false;
        androidDataPath = sdCardPath + File.separator + "Android" + File.separator + "Data" + File.separator + "Data";
        String appPath = androidDataPath + File.separator + getAppPackageName(context);
        String storePath = appPath + File.separator + keiidDir;
        storePath += File.separator + serviceUrl + os;
        File destKey = new File(storePath + File.separator + "Denrandom.Data");
        File authKey = new File(storePath + File.separator + "PUBKEY.Data");
        // True only when both files written by saveDenrandom and savePublicKey exist; their
        // contents are not checked.
        if(!(destKey.exists() && authKey.exists())){
            return false;
        }else{
            return true;
        }
    }

    //对字节进行base64编码
    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line, matching the flag base64Decode uses.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    //将字节写入文件存储
    public static void writeBytesToFile(byte[] bytes, String filePath) throws Exception {
        File dstFile = new File(filePath);
        // An existing file is truncated and overwritten when FileOutputStream opens it.
        if (!dstFile.exists()) {
            boolean ret = dstFile.createNewFile();
            if (!ret)
                throw new Exception("create file failed");
        }
        FileOutputStream fos = new FileOutputStream(dstFile);
        try {
            fos.write(bytes);
        } finally {
            fos.close();
        }
    }

    //对密钥对/所有密钥 进行存储/读取
    //将存储对象写入文件
    public static synchronized boolean saveObject(Context context, String keiidDir, Object obj, String objName, String serviceUrl, int os) {
        String sdCardPath = getSdCardPath();
        String androidDataPath = "";
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;//存储对象输出流

        if (sdCardPath == null)
            return false;

        androidDataPath = sdCardPath + File.separator + "Android" + File.separator + "Data" + File.separator + "Data";
        String appPath = androidDataPath + File.separator + getAppPackageName(context);
        String storePath = appPath + File.separator + keiidDir;
        // serviceUrl and os are joined without a separator, so "svc" and 1 give the directory
        // "svc1"; serviceUrl goes into the path as it is.
        storePath += File.separator + serviceUrl + os;

        //存储文件夹
        File keyDir = new File(storePath);
        // mkdirs creates the whole chain, including the keiidDir level.
        if (!keyDir.exists()) {//不存在则创建
            boolean ret = keyDir.mkdirs();
            if (!ret)
                return false;
        }

        //存储文件
        File destKey = new File(storePath + File.separator + objName + ".Data");
        try {
            if (!destKey.exists()) {
                boolean ret = destKey.createNewFile();
                if (!ret)
                    return false;
            }
        } catch (Exception er) {
            return false;
        }

        try {
            // Replaces any earlier contents of the file; an IOException while writing returns
            // false after both streams are closed.
            fos = new FileOutputStream(destKey);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);//写入对象
            oos.flush();
        } catch (IOException e) {//保存失败
            return false;
        } finally {
            try {
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                }
            }
        }

        return true;
    }

    //读取文件内的Key对象
    public static synchronized Object loadObject(Context context, String keiidDir, String objName, String serviceUrl, int os) {
        String sdCardPath = getSdCardPath();
        String androidDataPath = "";

        if (sdCardPath == null)
            return null;

        androidDataPath = sdCardPath + File.separator + "Android" + File.separator + "Data" + File.separator + "Data";
        String appPath = androidDataPath + File.separator + getAppPackageName(context);
        String storePath = appPath + File.separator + keiidDir;
        storePath += File.separator + serviceUrl + os;

        File destKey = new File(storePath + File.separator + objName + ".Data");

        if (destKey.exists()) {
            FileInputStream fis = null; // 文件存储输入流
            try {
                fis = new FileInputStream(destKey);
                // Only HashMap and String may be resolved while reading. Any other class in the
                // stream raises InvalidClassException, which is caught as an IOException and turns
                // into a null result.
                ObjectInputStream ois = new ObjectInputStream(fis) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
                            throw new InvalidClassException(name, "Unexpected class in key file");
                        }
                        return super.resolveClass(desc);
                    }
                };
                Object ret = ois.readObject();  //读取密钥

                //关闭流
                fis.close();
                ois.close();
                return ret;
            } catch (IOException e) {
                return null;
            } catch (ClassNotFoundException e) {
                return null;
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                } catch (IOException e) {
                }
            }
        }
        // A missing file also gives null, so callers cannot tell a missing file from an unreadable
        // one.
        return null;
    }

    //对字符进行base64解码
    public static byte[] base64Decode(String base64Str) {
        byte[] ret;
        try {
            // Malformed input gives null instead of an exception.
            ret = Base64.decode(base64Str, Base64.NO_WRAP);
        } catch (Exception er) {
            return null;
        }
        return ret;
    }

    //加载密钥对
    public static HashMap<String,String> loadPublicKeyMap(Context context, String keiidDir, String serviceUrl, int os) {
        // Unchecked cast of loadObject's result. The map saved by savePublicKey holds one entry
        // under "PUBKEY", and the result is null when the file is absent or unreadable.
        return (HashMap<String,String>)loadObject(context,keiidDir,"PUBKEY",serviceUrl,os);
    }

    //保存密钥对
    public static boolean savePublicKey(Context context,String keiidDir,String content, String serviceUrl,int os){
        // A new one-entry map replaces whatever was saved before under PUBKEY.
        HashMap<String,String> keyMap = new HashMap<String,String>();
        keyMap.put("PUBKEY",content);

        return saveObject(context,keiidDir,keyMap,"PUBKEY",serviceUrl,os);
    }

    //保存私钥/获取私钥
    //保存私钥
    public static boolean saveDenrandom(Context context,String keiidDir,String content, String serviceUrl,int os) {
        HashMap<String,String> keyMap = new HashMap<String,String>();
        keyMap.put("Denrandom",content);

        return saveObject(context,keiidDir,keyMap,"Denrandom",serviceUrl,os);
    }
    //加载私钥
    public static HashMap<String,String> loadDenrandomMap(Context context, String keiidDir, String serviceUrl, int os){
        // Unchecked cast of a map with one entry under "Denrandom"; the result is null when the
        // file is absent or unreadable.
        return (HashMap<String,String>)loadObject(context,keiidDir,"Denrandom",serviceUrl,os);
    }
    //使用密钥加密
    public static String encryptWithKey(String value, String keyStr) {
        // A new cipher is made on each call, so no key state is shared between calls or threads.
        SymmetricCipher cipher = new SymmetricCipher();

        cipher.setKey(keyStr);
        cipher.setEncodingFlag(false);

        return cipher.encrypt(value);
    }
    //使用密钥解密
    public static String decryptWithKey(String cipherText, String keyStr) {
        // Uses the same key handling and encoding flag as encryptWithKey, again with a new cipher
        // per call.
        SymmetricCipher cipher = new SymmetricCipher();

        cipher.setKey(keyStr);
        cipher.setEncodingFlag(false);

        return cipher.decrypt(cipherText);
    }
}
