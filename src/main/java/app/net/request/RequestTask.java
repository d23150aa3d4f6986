/*
 * Runs one cached RemoteRequest at a time on a background thread and reports to a ResultCallback.
 * Callers set url, params and type before execute(). The task blocks on the shared Future and
 * treats a null result as an error.
 */
package app.net.request;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;

import java.lang.reflect.Type;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class RequestTask<T> {

    public final ResultCallback<T> callback;
    public String url;
    public JSONObject params;
    public Type type;
    public ThreadUtils.Task<T> task;

    public RequestTask(@NonNull ResultCallback<T> callback) {
        this.callback = callback;
    }

    public boolean execute() {
        // a task that has not finished yet is not started again
        if (task != null && !task.isDone()) {
            return false;
        }
        ThreadUtils.Task<T> newTask = new ThreadUtils.Task<T>() {
            @Override
            public T doInBackground() throws Throwable {
                Future<T> future = RemoteRequest.request(url, params, type, true);
                T data = future.get();
                if (data == null) {
                    // Eviction makes the next execute() build a new RemoteRequest instead of
                    // reusing the entry whose future gave null.
                    RemoteRequest.removeCache(url, params);
                    throw new Throwable("data error");
                }
                // onSuccess runs here on the background thread; isValid later gets the same
                // result, and its return value is ignored.
                callback.onSuccess(data);
                return data;
            }

            // The result and the error are handed back on the main thread.
            @Override
            public void onSuccess(T result) {
                callback.isValid(result);
            }

            @Override
            public void onFail(Throwable t) {
                callback.onError(t.getMessage());
            }

            @Override
            public void onCancel() {
            }
        };
        task = newTask;
        ThreadUtils.executeByCached(newTask);
        return true;
    }
}
