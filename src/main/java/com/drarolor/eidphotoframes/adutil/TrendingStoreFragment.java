/*
 * Shows the trending app list. Creating the view downloads the JSON feed named by feedUrl on a
 * background thread; onPostExecute then parses it on the main thread. Entries linking to this
 * app's own package are removed, and the remainder feed a StoreAdsAdapter. The progress bar covers
 * the download and is hidden once it finishes, even when nothing usable came back.
 */
package com.drarolor.eidphotoframes.adutil;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.drarolor.eidphotoframes.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingStoreFragment extends Fragment {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    StoreAdsAdapter adsAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_store_ads, viewGroup, false);
        this.progressBar = inflate.findViewById(R.id.pbHeaderProgress);
        this.recyclerView = inflate.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        // The feed address is read from feedUrl each time the view is built, and each build starts
        // a new download. The execute argument goes unused.
        new TrendingAdsFetchTask( feedUrl() ).execute( new String[]{""} );
        return inflate;
    }

    /** The address of the app list this tab shows. */
    String feedUrl() {
        return "http://store.example/android_ads/worldphotoframes/trending.json";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    private class TrendingAdsFetchTask extends AsyncTask<String, Void, String> {
        String url;

        public TrendingAdsFetchTask(String url) {
            this.url = url;
        }
        /**
         * Called on the main thread before doInBackground, so the spinner shows while the list is
         * empty.
         */
        protected void onPreExecute() {
            progressBar.setVisibility( View.VISIBLE );
        }
        protected void onProgressUpdate(Void... values) {
        }
        protected String doInBackground(String... args) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
                // With output enabled and the output stream opened, HttpURLConnection sends a POST
                // with an empty body instead of a GET.
                connection.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.flush();
                wr.close();
                connection.getResponseCode();
                // getInputStream throws for error statuses and network faults. The catch turns
                // every such case into a null result, which onPostExecute treats as no data.
                BufferedReader in = new BufferedReader( new InputStreamReader(connection.getInputStream()));
                StringBuffer sb = new StringBuffer();
                while (true) {
                    String inputLine = in.readLine();
                    if (inputLine == null) {
                        break;
                    }
                    // Line breaks are lost in the join. This is harmless for JSON, where newlines
                    // only separate tokens.
                    sb.append(inputLine);
                }
                in.close();
                return sb.toString();
            }
            catch (Exception e) {
                System.out.println("MainActivity.LongOperation.doInBackground()" + e);
                return null;
            }
        }

        protected void onPostExecute(String response) {
            // A tab whose screen has gone by now has nowhere to show the list.
            if (getActivity() == null) {
                return;
            }
            try {
                // Hidden first, so a failed download or bad JSON still stops the spinner.
                progressBar.setVisibility(View.INVISIBLE);

                if (response != null) {
                    JSONArray adsArray = new JSONArray(response);
                    try {
                        JSONArray filteredAdsArray = new JSONArray();
                        for (int i = 0; i < adsArray.length(); i++) {
                            JSONObject jsonObject = adsArray.getJSONObject(i);
                            // A missing appURL throws JSONException here, which abandons the whole
                            // filtered list without setting an adapter.
                            String appID = jsonObject.getString("appURL");
                            // An entry is skipped when its link contains the package string
                            // anywhere. Kept entries stay in feed order.
                            if (!appID.contains("com.drarolor.eidphotoframes"))
                                filteredAdsArray.put(adsArray.getJSONObject(i));
                        }

                        adsAdapter = new StoreAdsAdapter( getActivity(), filteredAdsArray );
                        recyclerView.setAdapter( adsAdapter );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
