/*
 * Reads and writes whole text files in the shared public Downloads directory. readFile returns
 * null when the file is absent and otherwise the bytes read, decoded with the platform default
 * charset; read errors are printed and whatever was read so far is returned. writeFile first
 * checks write-storage permission through the SDK context, creates the directory path if missing,
 * and overwrites the named file with the content's default-charset bytes.
 */
package ad.strategy;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.init.AdSdkManager;

public class FileStore {
    /**
     * The context is not kept; both methods resolve the Downloads directory themselves.
     */
    public FileStore(Context context){
    }
    public String readFile(String fileName){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream inputStream = null;

        File file = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            inputStream = new FileInputStream(file);

            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at end of file; a 2500-byte file takes
            // three reads of 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(buffer)) != -1){
                bos.write(buffer, 0, len);
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                if(inputStream != null){
                    inputStream.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        // An existing empty file gives an empty string, unlike the null returned for a missing
        // file.
        return new String(bos.toByteArray());
    }

    public boolean writeFile(String fileName,String content) {
        if (!PermissionHelper.hasWriteStoragePermission(AdSdkManager.getInstance().getContext())) {
            return false;
        }

        FileOutputStream fileOutputStream = null;

        File fileDirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File   file = new File(fileDirs.getAbsolutePath() );

        boolean isSuccess = false;
        try {
            if (!file.exists()) {
            if (file.isDirectory()) {
            } else {
                file.mkdirs();
            }
        }
            String downLoadDir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            file = new File(downLoadDir,fileName);

            // Opened without append mode, so an existing file is truncated and the content
            // replaces it.
            fileOutputStream = new FileOutputStream(file);

                fileOutputStream.write(content.getBytes());
                // Set only after write returns; any exception leaves the result false.
                isSuccess = true;
            }catch (FileNotFoundException e){
            isSuccess = false;
            e.printStackTrace();
        }catch (IOException e){
            isSuccess = false;
            e.printStackTrace();
        }finally {
            try {
                if(fileOutputStream != null){
                    fileOutputStream.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
