/*
 * Builds one S3 client from the credentials and region stored in UserModel, then uploads each
 * S3BucketFile on its own background thread, thumbnail first and large copy second. The object
 * URLs that come back are written into the S3BucketFile. The listener is called once per upload on
 * the main thread whether the upload worked or not, and isSuccess tells which.
 */
package com.driver.ui.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.driver.model.UserModel;

import java.io.File;

/**
 * Uploads a picture's large and thumbnail copies to S3 with the driver's AWS_* settings. The
 * system property driver.s3.endpoint, when set, points it at another S3 endpoint (path-style).
 */
public class S3BucketHelper {
    private static final String TAG = "S3BucketHelper";
    private final AmazonS3Client s3Client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public S3BucketHelper(Context context, UserModel userModel) {
        s3Client = new AmazonS3Client(new BasicAWSCredentials(userModel.getAWS_KEY(), userModel.getAWS_SECRET()),
                Region.getRegion(userModel.getAWS_REGION()));
        String endpoint = System.getProperty("driver.s3.endpoint");
        if (endpoint != null) {
            s3Client.setEndpoint(endpoint);
            // Path-style addressing puts the bucket name in the URL path rather than in the host
            // name.
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
    }

    /**
     * Uploads off the main thread; the listener hears the result on the main thread.
     */
    public void uploadFile(final S3BucketFile file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the thumbnail upload throws, the large copy is never tried and both URLs
                    // stay null; if only the large copy fails, the thumb URL stays set but success
                    // stays false.
                    file.bucket_thumb_url = upload(file, "thumb/", file.thumbPath);
                    file.bucket_large_url = upload(file, "large/", file.largePath);
                    file.success = true;
                } catch (Exception e) {
                    Log.e(TAG, "upload failed", e);
                }
                // Posted after a failure too, so the caller always hears back.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file.listener != null) file.listener.onUploadComplete(file);
                    }
                });
            }
        }).start();
    }

    private String upload(S3BucketFile file, String folder, String path) {
        // For example, prefix "p/", folder "thumb/" and path "/x/a.jpg" give the key
        // "p/thumb/a.jpg".
        String key = file.keyPrefix + folder + new File(path).getName();
        s3Client.putObject(new PutObjectRequest(file.bucket, key, new File(path)));
        // getUrl forms the object's URL from the bucket and key without making another request.
        return s3Client.getUrl(file.bucket, key).toString();
    }

    /**
     * bucketPath is "bucket/prefix", as UserModel.getFullBucketPath gives it: the copies go to
     * prefix/large/ and prefix/thumb/ under their file names.
     */
    public static class S3BucketFile {
        private final String bucket, keyPrefix, thumbPath, largePath;
        /**
         * Written by the upload thread and read on the main thread once the listener is called.
         */
        private String bucket_large_url, bucket_thumb_url;
        private boolean success;
        private OnS3BucketHelperListener listener;

        public S3BucketFile(String bucketPath, String thumbPath, String largePath) {
            // The first slash alone splits the path: "b/p/q" gives bucket "b" and prefix "p/q/",
            // while a path with no slash gives an empty prefix.
            int slash = bucketPath.indexOf('/');
            this.bucket = slash < 0 ? bucketPath : bucketPath.substring(0, slash);
            this.keyPrefix = slash < 0 ? "" : bucketPath.substring(slash + 1) + "/";
            this.thumbPath = thumbPath;
            this.largePath = largePath;
        }

        public void setOnS3BucketHelperListener(OnS3BucketHelperListener listener) {
            this.listener = listener;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getBucket_large_url() {
            return bucket_large_url;
        }

        @Override
        public String toString() {
            return "S3BucketFile{success=" + success + ", large=" + bucket_large_url + ", thumb=" + bucket_thumb_url + "}";
        }
    }

    public interface OnS3BucketHelperListener {
        void onUploadComplete(S3BucketFile s3BucketFile);
    }
}
