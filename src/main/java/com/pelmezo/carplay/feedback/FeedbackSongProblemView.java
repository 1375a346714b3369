/*
 * Lets the user pick song problems from a three-column grid and submit them for the song that was
 * playing when the view was built. The list comes from a bundled JSON asset, and each item's
 * selected flag lives in its bean. On submit, the selected names are joined with "|" and passed to
 * a presenter, together with the user's ids and the song's details. The presenter is attached
 * while the views are set up and detached on detach. A successful result shows the server message
 * and dismisses all popups, while an error only shows a toast.
 */
package com.pelmezo.carplay.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.local.bean.FeedbackSongProblemBean;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.FeedbackSongProblemAdapter;
import com.pelmezo.ktv.DateStringUtils;
import com.google.gson.reflect.TypeToken;
import com.pelmezo.ktv.ToastUtil;
import com.google.gson.Gson;
import com.pelmezo.ktv.FeedbackSubmitPresenter;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.FeedbackSubmitCallback;
import com.pelmezo.ktv.AssetUtils;
import com.pelmezo.network.response.BaseResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 歌曲问题反馈view
 */
public class FeedbackSongProblemView extends FrameLayout implements View.OnClickListener, FeedbackSubmitCallback {

    public View rootView;

    public RecyclerView recyclerView;

    public FeedbackSongProblemAdapter adapter;

    public FeedbackSubmitPresenter presenter;

    public OrderedSong playingSong;

    public FeedbackSongProblemView(@NonNull Context context) {
        super(context);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_feedback_song_problem, this, true);
        initViews();
        // The playing song is read once here, after the views exist, so a later song change is not
        // seen; if it is null, submit shows an error toast instead of sending.
        playingSong = ServiceManager.getSongOrderService().getPlayingSong();
    }

    public final void initViews() {
        setupRecyclerView(rootView);
        setupAdapter();
        loadProblemList();
        rootView.findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    public void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        // The decoration is added only when none is present, so calling setup again does not stack
        // spacing. Each item gets 15dp on all four sides, which puts neighbouring items 30dp
        // apart.
        if (recyclerView.getItemDecorationCount() <= 0) {
            RecyclerView.ItemDecoration simpleDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int space = DensityUtils.dp2px(getContext(), 15.0F);
                    outRect.top = space;
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space;
                }
            };
            recyclerView.addItemDecoration(simpleDecoration);
        }
    }

    public int getColumnCount() {
        return 3;
    }

    public void setupAdapter() {
        adapter = new FeedbackSongProblemAdapter();
        // Tapping flips the tapped bean's selected flag and redraws the whole list; onClick later
        // reads these flags to build the problem string.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            FeedbackSongProblemBean problemBean = adapter.getItem(position);
            problemBean.setSelected(!problemBean.isSelected());
            adapter.notifyDataSetChanged();
        });

        recyclerView.setAdapter(adapter);
    }

    public final void loadProblemList() {
        // The presenter is created and attached during view setup, so it exists before any submit
        // click can reach it.
        presenter = new FeedbackSubmitPresenter();
        presenter.attachView(this);
        String jsonString = AssetUtils.readAssetText(getContext(), "feedback_song_problem.json");
        Type listType = new TypeToken<List<FeedbackSongProblemBean>>(){}.getType();
        // Gson turns the asset into a list of beans, and the order in the JSON becomes both the
        // grid order and the order of names in the submitted string.
        List<FeedbackSongProblemBean> problemBeanList = new Gson().fromJson(jsonString, listType);
        adapter.setNewData(problemBeanList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            StringBuilder problemStringBuilder = new StringBuilder();
            List<FeedbackSongProblemBean> beanList = adapter.getData();
            for (FeedbackSongProblemBean bean : beanList) {
                if (bean.isSelected()) {
                    // A separator is added only when the builder already holds text, so selecting
                    // the first and third items "A" and "C" gives "A|C", with no leading or
                    // trailing bar.
                    if (DateStringUtils.isMeaningful(problemStringBuilder.toString())) {
                        problemStringBuilder.append("|");
                    }
                    problemStringBuilder.append(bean.getName());
                }
            }

            // The checks run in order. With no selection the user is asked to choose a problem,
            // then a missing song gives the error toast, and only then is the feedback sent.
            if (DateStringUtils.isEmpty(problemStringBuilder.toString())) {
                ToastUtil.showToastText(getContext(), getContext().getString(R.string.feedback_song_problem_describe));
            } else if (null == playingSong) {
                ToastUtil.showToastText(getContext(), getContext().getString(R.string.feedback_error_describe));
            } else {
                // The union id and nickname come from UserInfoManager at click time, and the song
                // id is sent as its decimal string.
                presenter.submitFeedback(UserInfoManager.getInstance().getUnionId2(), UserInfoManager.getInstance().getNickName2(),
                        1, String.valueOf(playingSong.getSongId()), playingSong.getSongTitle(), playingSong.getArtistName(),
                        problemStringBuilder.toString());
            }
        }
    }

    @Override
    public void onSubmitResult(BaseResponse response) {
        // On success the server's message is shown, and every popup managed by PopupManager is
        // closed.
        ToastUtil.showToastText(getContext(), response.message);
        PopupManager.getInstance().dismissAll();
    }

    @Override
    public void onError(int code, String arg1) {
        // A failure only shows the message; the view and its selections stay as they are, so the
        // user can submit again.
        ToastUtil.showToastText(getContext(), arg1);
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != presenter) {
            // The presenter is detached before the superclass detach, so the view is released from
            // callbacks while the view is being taken down.
            presenter.detachView();
        }

        super.onDetachedFromWindow();
    }
}
