/*
 * Shows a grid of games fetched from a remote API. On view creation it sizes the grid columns from
 * the screen width, then either shows games cached on the application object or starts a GETNEW
 * load. loadData builds a timestamped JSON payload, encrypts it with AES/CBC after padding it with
 * spaces, and sends it through Retrofit. The reply is decrypted and parsed with Gson into AppData,
 * which is stored on the application, and its header is saved to preferences before updateList
 * rebuilds a single adapter section. The loading flag prevents overlapping requests, and an
 * attached scroll listener forwards paging events to the optional pagingListener.
 */
package app.findmore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import app.config.AppUrls;
import app.config.PrefsManager;
import app.common.codec.ByteCodec;
import app.core.ActivityHelper;
import app.crypto.AppUtils;
import app.data.api.client.ApiClient;
import app.data.api.client.ApiService;
import app.data.api.model.ApiResponse;
import app.data.model.AppData;
import app.encoding.TextEncoder;
import app.gamecategory.ui.GameCategoryAdapter;
import app.core.ui.ResDimen;
import app.core.ui.ResDrawable;
import app.core.ui.ResLayout;
import app.core.ui.ResString;
import app.util.Strings;

import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindMoreFragment extends FindMoreBaseFragment {

    /**
     * The game data is held on the application object, so a recreated fragment finds it and can
     * skip the network call.
     */
    public ActivityHelper app;
    public GameCallback callback;
    public GameCategoryAdapter currentAdapter;

    /**
     * May be null, and every call site checks for that before using it.
     */
    public PagingListener pagingListener;
    public GridLayoutManager layoutManager;
    public Gson gson;

    /**
     * Written by EndlessScrollListener on each upward scroll. visibleThreshold is how many items
     * from the end count as reaching it.
     */
    public int firstVisibleItem = 0,
            visibleItemCount = 0,
            totalItemCount = 0,
            visibleThreshold = 1;

    @Override
    public void initViews(View view) {

        super.initViews(view);

        gson = new Gson();
        // The cast requires the app's Application class to be ActivityHelper, or it throws
        // ClassCastException.
        app = (ActivityHelper) getActivity().getApplication();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRealSize(screenSize);

        // Must come before updateList and the scroll listener, because both read layoutManager or
        // the adapter's view types through it.
        setupGridLayout();

        // Cached games are shown immediately without a request, and swipe refresh stays disabled.
        if (app.appData != null) {
            refreshLayout.setEnabled(false);
            updateList();
        } else {
            try {
                loadData(LoadType.GETNEW);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recyclerView.addOnScrollListener(new EndlessScrollListener(this));
    }

    public final void updateList() {
        // Clearing all three fields lets repeated calls, after a configuration change or a
        // response, replace the section rather than stack a second one.
        adapter.sections.clear();
        adapter.sectionViewTypeNumbers.clear();
        adapter.viewTypeCount = 0;

        if (app.appData != null && app.appData.games != null && !app.appData.games.isEmpty()) {

            currentAdapter = new GameCategoryAdapter(app.appData.games,
                    headerLayoutId, itemLayoutId,
                    defaultIconId, adsPlace, new CategoryCallbackImpl(this));

            // Register the section under a random tag; each section reserves 6 view types
            String tag = UUID.randomUUID().toString();
            // With the counter reset above, the only section gets base 0 and view types 0 to 5.
            // Type 0 is the one the span lookup treats as full width.
            adapter.sections.put(tag, currentAdapter);
            adapter.sectionViewTypeNumbers.put(tag, adapter.viewTypeCount);
            adapter.viewTypeCount += 6;
        } else {
            // An empty or missing list reuses the error panel, showing the empty-list message with
            // the retry button.
            String mGetNew = getString(ResString.empty_list);

            if (loadingWidget != null) {
                loadingWidget.loading = false;
                loadingWidget.errorMessageText.setText(mGetNew); //error_msg
                loadingWidget.loadingLayout.setVisibility(View.GONE);//progress bar
                loadingWidget.connectionLostLayout.setVisibility(View.VISIBLE); //btn load
                loadingWidget.setVisibility(View.VISIBLE);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public final void setupGridLayout() {
        // Landscape takes the longer side and portrait the shorter, so the width is right even if
        // the display reports its size in the other orientation.
        boolean isLandscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        int width = isLandscape
                ? Math.max(screenSize.x, screenSize.y)
                : Math.min(screenSize.x, screenSize.y);

        // densityDpi divided by 160 gives pixels per dp. For example, 1080 px at 440 dpi gives a
        // scale of 2.75 and about 392 dp.
        float scaleFactor = getActivity().getResources().getDisplayMetrics().densityDpi / 160f;

        int widthInDp = (int) (width / scaleFactor);

        // Narrow screens are treated as 360 dp wide so the column count does not drop too low.
        if (widthInDp < 360) {
            widthInDp = 360;
        }

        // getDimension returns pixels, and dividing by density converts that back to dp. For
        // example, 392 dp divided by a 120 dp cell gives 3 columns.
        int gridWidth = (int) (getResources().getDimension(ResDimen.grid_more_width) /
                getResources().getDisplayMetrics().density);

        int pos = widthInDp / gridWidth;

        // At least two columns, even when a cell is wider than half the screen.
        if (pos < 2) {
            pos = 2;
        }

        final int column = pos;
        layoutManager = new GridLayoutManager(getActivity(), pos);
        // Any view type that is a multiple of 6 takes the whole row, and every other type fills
        // one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The first view type of each section spans all columns
                return adapter.getItemViewType(position) % 6 != 0
                        ? 1
                        : column;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the column count for the new orientation, then refreshes the list so spans are
        // recomputed.
        setupGridLayout();
        updateList();
    }

    public interface GameCallback {
    }

    /**
     * The games adapter's callback: the fragment whose list and callback a tap uses.
     */
    public static class CategoryCallbackImpl implements GameCategoryAdapter.CategoryCallback {
        public final FindMoreFragment fragment;

        public CategoryCallbackImpl(FindMoreFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Missing arguments or missing keys fall back to the same defaults, and getBoolean
        // defaults KEY_THEME to false.
        Bundle args = getArguments();
        if (args != null) {
            adsPlace = args.getInt("KEY_ADS_PLACE", ResDrawable.bg_ads_place_holder);
            itemLayoutId = args.getInt("KEY_ITEM_ID", ResLayout.item_game_category_white);
            headerLayoutId = args.getInt("KEY_HEADER_ID", ResLayout.item_more_header_small);
            defaultIconId = args.getInt("KEY_DEFAULT_ICON", ResDrawable.ic_placeholding);
            darkTheme = args.getBoolean("KEY_THEME");
        } else {
            adsPlace = ResDrawable.bg_ads_place_holder;
            itemLayoutId = ResLayout.item_game_category_white;
            headerLayoutId = ResLayout.item_more_header_small;
            defaultIconId = ResDrawable.ic_placeholding;
            darkTheme = false;
        }
    }

    public interface PagingListener {
        void onReachEnd();
        void onLeaveEnd();
    }

    @Override
    public void loadData(final LoadType loadType) throws Exception {

        // A call made while a request is in flight is ignored. The flag is cleared only in the
        // Retrofit callbacks.
        if (!loading) {
            loading = true;

            // A full load hides and disables pull-to-refresh behind the loading widget. A refresh
            // instead hides the widget and shows the spinner.
            if (loadType == LoadType.GETNEW) {
                if (loadingWidget != null) {
                    loadingWidget.loadingText.setText(loadingWidget.getContext().getString(ResString.msg_loading));
                    loadingWidget.loading = true;
                    loadingWidget.loadingLayout.setVisibility(View.VISIBLE);//progress bar
                    loadingWidget.connectionLostLayout.setVisibility(View.GONE); //btn load
                    loadingWidget.setVisibility(View.VISIBLE);
                }

                refreshLayout.setEnabled(false);
                refreshLayout.setRefreshing(false);
            } else {
                hideLoadingWidget();
                refreshLayout.setRefreshing(true);
            }

            ApiService apiService = ApiClient.getInstance().service;
            String gameUrl = AppUrls.gameUrl;
            Context context = getActivity();
            // The request time is in whole seconds since the epoch, and the payload carries it as
            // a string along with the app's package name.
            long time = new Date().getTime() / 1000L;
            JSONObject payload = new JSONObject();
            payload.put("time", "" + time);
            payload.put("", context.getPackageName());
            String plainText = payload.toString();
            String iv = ByteCodec.decode("".getBytes());
            String key = ByteCodec.decode("".getBytes());
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = null;
            try {
                // NoPadding makes doFinal require a multiple of 16 bytes, which is why the
                // plaintext is padded by hand below.
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
            } catch (Exception e) {
            }
            if (plainText == null || plainText.length() == 0) {
                throw new Exception("Empty string");
            }
            String encrypted;
            try {
                // init rejects an AES key that is not 16, 24 or 32 bytes long or an IV that is not
                // 16 bytes, and that failure is rethrown below with the [encrypt] prefix.
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                // Pad with spaces up to a whole number of AES blocks
                int padding = 16 - plainText.length() % 16;
                // For example, 37 characters gives 37 % 16 = 5, so 11 spaces are added to make 48.
                // A length already divisible by 16 gets a whole extra block of 16 spaces.
                String padded = plainText;
                for (int i = 0; i < padding; i++) {
                    padded = padded + " ";
                }
                encrypted = Base64.encodeToString(cipher.doFinal(padded.getBytes("UTF-8")), Base64.DEFAULT);
            } catch (Exception e) {
                // The rethrown message carries the plaintext. Callers of loadData only print the
                // stack trace.
                throw new Exception(Strings.newBuilder("[encrypt] ").append(e.getMessage()).append(" {").append(plainText).append("}")
                        .toString());
            }

            // URL-safe Base64 alphabet
            apiService.fetchGames(gameUrl, encrypted.replace('+', '-').replace('/', '_'),
                    TextEncoder.encode(Strings.newBuilder("").append(System.currentTimeMillis() / 1000L).toString())
            )
                    .enqueue(new Callback<ApiResponse>() {
                        // The flag and the refresh state are reset before parsing, so a later
                        // retry or refresh can start even if parsing fails.
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            loading = false;
                            refreshLayout.setEnabled(true);
                            refreshLayout.setRefreshing(false);
                            hideLoadingWidget();

                            // A missing body, for example from a non-success HTTP status, is shown
                            // as a network error.
                            if (response != null && response.body() != null) {

                                ApiResponse body = response.body();

                                try {

                                    // The response's data field is decrypted, and the games JSON
                                    // is read from its data_apps string. optString gives an empty
                                    // string when that key is absent.
                                    String jsonString = AppUtils.decrypt(body.data);
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    String jsonApp = jsonObject.optString("data_apps");

                                    AppData appData = gson.fromJson(jsonApp, AppData.class);
                                    // The result is stored before the null check, so a null parse
                                    // result also clears any cached games.
                                    app.appData = appData;

                                    if (appData != null) {
                                        if (appData.header != null) {
                                            PrefsManager prefsManager = PrefsManager.getInstance(getActivity());
                                            String header = appData.header;
                                            SharedPreferences.Editor editor = prefsManager.pref.edit();
                                            // commit writes the header synchronously on this
                                            // thread before the list is rebuilt.
                                            editor.putString("key_game_data_header", header);
                                            editor.commit();
                                        }
                                        updateList();
                                    } else {
                                        showNetworkError();
                                    }

                                } catch (Exception e) {
                                    // Any decrypt or JSON failure is shown as a network error
                                    // rather than thrown.
                                    showNetworkError();
                                }

                            } else {
                                showNetworkError();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            loading = false;
                            refreshLayout.setEnabled(true);
                            refreshLayout.setRefreshing(false);
                            hideLoadingWidget();

                            // On failure, games that were already shown stay on screen. The error
                            // panel appears only when there is nothing cached to show.
                            if (app.appData == null
                                    || app.appData.games == null
                                    || app.appData.games.isEmpty()) {

                                showNetworkError();
                            }
                        }
                    });

        }
    }
}
