package app.wallpaper.download;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes a material's bytes into its temp file, after the bytes already there when the server
 * answers the Range request with 206, from the start when it answers 200. A finished download
 * becomes the file at savePath, or, for a package, is unpacked into the folder at savePath.
 */
public class DownloadCallback implements Callback {
    public final DownloadManager manager;
    public final String url;
    public final File tempFile;
    public final boolean unpack;
    public final String savePath;

    public DownloadCallback(DownloadManager manager, String url, File tempFile, boolean unpack, String savePath) {
        this.manager = manager;
        this.url = url;
        this.tempFile = tempFile;
        this.unpack = unpack;
        this.savePath = savePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        manager.finish(url, false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            boolean resumed = response.code() == 206;
            long done = resumed ? tempFile.length() : 0;
            long total = done + body.contentLength();
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile, resumed)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        manager.progress(url, progress);
                    }
                }
            }
            File target = new File(savePath);
            if (unpack) {
                try {
                    ZipUtils.unzipFile(tempFile, target);
                } catch (IOException e) {
                    // A broken package is dropped whole, so the next try downloads it again.
                    FileUtils.delete(target);
                    tempFile.delete();
                    throw e;
                }
                tempFile.delete();
            } else if (!tempFile.renameTo(target)) {
                throw new IOException("rename failed");
            }
            manager.finish(url, true);
        } catch (IOException e) {
            manager.finish(url, false);
        }
    }
}
