/*
 * Sends JSON bodies to the Firebase Cloud Messaging send endpoint through one shared Volley queue,
 * built from the application context on first use. checkConnection posts a body, writes the
 * outcome and time into the FirebaseIdRealm record for the given id, then signals NotifyModel so
 * listeners refresh. sendNotification posts a body after a short delay and reports failures only
 * as toasts. Both requests carry the same Authorization and Content-Type headers.
 */
package com.garvimex.logger_android.model.Globals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleySing {

    /**
     * Created once; later getInstance calls return it and ignore their context argument.
     */
    private static VolleySing instance;
    private RequestQueue requestQueue;
    private Context ctx;

    public String id = "";
    /**
     * Bound to the main looper, so the delayed post in sendNotification runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private final String FCM_API = "https://fcm.googleapis.com/fcm/send";
    private final String serverKey = "key=" + "YOUR_FCM_SERVER_KEY";
    private final String contentType = "application/json";
    private final String TAG = "NOTIFICATION";

    private VolleySing(Context context){
        ctx = context;
        requestQueue = getRequestQueue();
    }

    /**
     * synchronized so two threads making the first call at once cannot create two instances.
     */
    public static synchronized VolleySing getInstance(Context context){
        if (instance == null){
            instance = new VolleySing(context);
        }
        return instance;
    }

    /**
     * Builds the queue lazily from the application context rather than from ctx itself.
     */
    public RequestQueue getRequestQueue(){
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    public<T> void addToRequestQueue(Request<T> request){
        getRequestQueue().add(request);
    }

    /**
     * Posts the body to FCM and records the outcome on the FirebaseIdRealm whose id matches newId.
     * id only marks that a check is waiting; each callback updates the record of its own newId.
     */
    public void checkConnection(JSONObject notificationBody, final Context context, final String newId) {

        // Reset to an empty string in the finally block of either callback.
        id = newId;

        JsonObjectRequest request = new JsonObjectRequest(FCM_API, notificationBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response.toString());
                // Volley delivers callbacks on the main thread, so a Realm instance is opened here
                // and closed in finally rather than shared.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();

                try {
                    // If no record matches, findFirst returns null and the next call throws; the
                    // catch prints it and the finally block still commits and notifies.
                    FirebaseIdRealm realmObj = realm.where(FirebaseIdRealm.class).like("id", newId).findFirst();
                    // The time is written before the response is inspected, so it is stored even
                    // when a missing key makes getString throw.
                    realmObj.setLastTime(DateTimeHelper.convertFileDate(System.currentTimeMillis()));
                    // getString turns numbers into text, so a reply with "success":1 and
                    // "failure":0 reads failure as "0", skips this branch and sets SENT; if
                    // neither field equals "1", the result is left unchanged.
                    if (response.getString("failure") != null && response.getString("failure").equals("1")) {
                        realmObj.setResult(FirebaseIdRealm.NOT_SENT);
                    } else if (response.getString("success") != null && response.getString("success").equals("1")) {
                        realmObj.setResult(FirebaseIdRealm.SENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Commit, close, clearing id and the null emission run whether or not the
                    // update threw, so listeners always learn that the check finished.
                    realm.commitTransaction();
                    realm.close();
                    id = "";
                    NotifyModel.getInstance().getUpdateCheckId().onNext(null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();

                try {
                    // Any error response, including a network failure or timeout, marks the record
                    // NOT_SENT.
                    FirebaseIdRealm realmObj = realm.where(FirebaseIdRealm.class).like("id", newId).findFirst();

                    realmObj.setLastTime(DateTimeHelper.convertFileDate(System.currentTimeMillis()));
                    realmObj.setResult(FirebaseIdRealm.NOT_SENT);
                    Log.d(TAG, "onErrorResponse: Didn't work");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    realm.commitTransaction();
                    realm.close();
                    id = "";
                    NotifyModel.getInstance().getUpdateCheckId().onNext(null);
                }



            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization",serverKey );
                params.put("Content-Type",contentType);
                return params;
            }
        };

        Log.d(TAG, notificationBody.toString());
        addToRequestQueue(request);

    }

    /**
     * Unlike checkConnection, this writes nothing to Realm; the outcome shows only as a toast on
     * the given context.
     */
    public void sendNotification(JSONObject notificationBody, final Context context) {
        JsonObjectRequest request = new JsonObjectRequest(FCM_API, notificationBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, "onResponse: " + response.toString());

                try {
                    // A missing failure or results key makes getString or getJSONArray throw,
                    // which the catch only prints, so no toast appears.
                    if (response.getString("failure") != null && response.getString("failure").equals("1")) {
                            if (response.getJSONArray("results") != null) {
                            // Shows the first entry of results as text, prefixed with "PUSH_".
                            Toast.makeText(context, "PUSH_" + response.getJSONArray("results").getString(0), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "PUSH_RESPONSE_ERROR", Toast.LENGTH_LONG).show();
                Log.d(TAG, "onErrorResponse: Didn't work");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization",serverKey );
                params.put("Content-Type",contentType);
                return params;
            }
        };

        Log.d(TAG, notificationBody.toString());

        // The request is queued on the main thread 100 ms later rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addToRequestQueue(request);
            }
        }, 100);

    }
}
