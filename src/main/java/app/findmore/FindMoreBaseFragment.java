/*
 * Inflates a light or dark find-more screen and sets up its loading widget, its recycler with an
 * empty sectioned adapter, and a swipe-refresh layout. Subclasses supply the content through
 * loadData and may override initViews, which onCreateView calls. The loading widget's retry tap
 * calls loadData with GETNEW. The public layout, theme and size fields are shared state that a
 * subclass fills in before or during view creation.
 */
package app.findmore;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrano.ui.widget.LoadingWidget;

import app.core.ui.ResId;
import app.core.ui.ResLayout;
import app.core.ui.ResString;
import app.sections.SectionedAdapter;

public class FindMoreBaseFragment extends Fragment {

    public LoadingWidget loadingWidget;
    public RecyclerView recyclerView;
    public SectionedAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Marks a request in flight. The subclass sets it when a load starts and clears it in the
     * request callbacks.
     */
    public boolean loading = false;
    public boolean darkTheme = false;

    /**
     * Filled with the real display size by the subclass and used there to pick the grid column
     * count.
     */
    public Point screenSize = new Point();
    public int adsPlace;
    public int itemLayoutId;
    public int headerLayoutId;
    public int defaultIconId;

    public void initViews(View view){
        loadingWidget = view.findViewById(ResId.myLoadingWidget);
        // Retry reruns a full GETNEW load. Exceptions are printed and not passed on, so a failed
        // retry leaves the widget as it was.
        loadingWidget.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    loadData(LoadType.GETNEW);
                } catch (Exception e) {e.printStackTrace();}
            }
        });

        recyclerView = view.findViewById(ResId.recycleview);
        refreshLayout = view.findViewById(ResId.swipe_container);

        adapter = new SectionedAdapter();
        recyclerView.setAdapter(adapter);

        // The widget starts hidden and appears only when a load or an error shows it.
        hideLoadingWidget();

        // Pull-to-refresh starts disabled. The subclass enables it once a request finishes,
        // whether it succeeds or fails.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

    }

    public void hideLoadingWidget() {
        // Null-checked so that it is harmless if called before initViews has run.
        if (loadingWidget != null) {
            loadingWidget.loading = false;
            loadingWidget.setVisibility(View.GONE);
        }
    }

    public void showNetworkError() {
        // Switches the widget to its error state, with the connection-lost panel and its retry
        // button visible and the progress layout hidden.
        if (loadingWidget != null) {
            loadingWidget.loading = false;
            loadingWidget.errorMessageText.setText(loadingWidget.getContext().getText(ResString.check_network_connection)); //error_msg
            loadingWidget.loadingLayout.setVisibility(View.GONE);//progress bar
            loadingWidget.connectionLostLayout.setVisibility(View.VISIBLE); //btn load
            loadingWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // darkTheme must already be set when this runs. FindMoreFragment sets it in onCreate,
        // which runs before onCreateView.
        if (darkTheme)
            view = LayoutInflater.from(getActivity())
                    .inflate(ResLayout.layout_find_more_app_dark, container, false);
        else
            view = LayoutInflater.from(getActivity())
                    .inflate(ResLayout.layout_find_more_app_light, container, false);

        // Dispatches to the most-derived override, so any subclass setup runs inside onCreateView
        // on the freshly inflated view.
        initViews(view);

        return view;
    }

    /**
     * GETNEW shows the full-screen loading widget, while REFRESH hides it and uses the swipe
     * spinner instead.
     */
    public enum LoadType {
        GETNEW,
        REFRESH
    }

    // Subclasses load their content here.
    public void loadData(LoadType loadType) throws Exception {

    }
}
