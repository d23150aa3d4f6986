package app.net.request;

import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class RequestTask<T> {

    public final ResultCallback<T> callback;
    public String url;
    public JSONObject params;
    public Type type;
    public ThreadUtils.a_2<T> task;

    public RequestTask(@NonNull ResultCallback<T> callback) {
        this.callback = callback;
    }

    public boolean execute() {
        // a task that has not finished yet is not started again
        if (task != null && task.k.get() <= 1) {
            return false;
        }
        ThreadUtils.a_2<T> newTask = new ThreadUtils.a_2<T>() {
            @Override
            public T a() throws Throwable {
                // Always goes through the shared cached path, so a fresh entry can hand back an
                // earlier future.
                Future<T> future = RemoteRequest.request(url, params, type, true);
                T data = future.get();
                // Evicting the memory entry makes the next execute build a new request instead of
                // getting this same future back. The throw keeps onSuccess from running.
                if (data == null) {
                    RemoteRequest.removeCache(url, params);
                    throw new Throwable("data error");
                }
                callback.onSuccess(data);
                return data;
            }
        };
        task = newTask;
        ExecutorService service = ThreadUtils.a(-2);
        Map<ThreadUtils.b_2, ExecutorService> taskPoolMap = ThreadUtils.c;
        synchronized (taskPoolMap) {
            // A task already in the map is not executed again, yet true is still returned.
            if (taskPoolMap.get(newTask) != null) {
                Log.e("ThreadUtils", "Task can only be executed once.");
                return true;
            }
            taskPoolMap.put(newTask, service);
        }
        service.execute(newTask);
        return true;
    }
}
