/*
 * Shows the user's recorded audio as a paged list with share, delete and play buttons on each row.
 * The base constructor calls setupAdapter and then loadInitialData, which builds the PageInfo and
 * presenter and runs reloadData. Results come back through the RecordDataView callbacks, and
 * onLoadMore advances the page for each further request. The row being played is tracked in
 * playingEntity and redrawn both from click handling and from the AudioPlayManager callback.
 * Loaded records are also appended to the static recordCache, which onLoadFailed shows when the
 * first page fails while offline.
 */
package com.pelmezo.carplay.picksong;

import android.content.Context;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.feature.record.AudioPlayManager;
import com.pelmezo.ktv.AudioRecordPresenter;
import com.pelmezo.ktv.AnimationType;
import com.pelmezo.ktv.AudioRecordQrDialog;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.LocalAudioLoader;
import com.pelmezo.ktv.PageLoadListener;
import com.pelmezo.ktv.RecordAdapter;
import com.pelmezo.ktv.RecordDataView;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UploadAudioManager;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.manager.NetworkManager;
import com.pelmezo.songorder.R;
import com.pelmezo.ui.view.NetWorkView;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends BasePickedSingedView implements RecordDataView, PageLoadListener {
    /**
     * Keep these fields without initializers. The base constructor assigns them through
     * setupAdapter and loadInitialData, and Java runs subclass field initializers after the super
     * constructor, so an initializer would overwrite them.
     */
    public RecordAdapter adapter;
    public PageInfo pageInfo;
    public AudioRecordPresenter presenter;
    public UploadAudioEntity playingEntity;

    /**
     * Because it is static, its contents outlive this view and are shared by every instance; it is
     * cleared only when page 1 arrives.
     */
    public static List<UploadAudioEntity> recordCache = new ArrayList<>();

    @Override
    public void setupAdapter() {
        // 设置间距（如果还没添加）
        if (recyclerView.getItemDecorationCount() <= 0) {
            // The guard keeps a second GridSpaceDecoration from being stacked on the same
            // RecyclerView.
            recyclerView.addItemDecoration(
                    new GridSpaceDecoration(DensityUtils.dpToPx(getContext(), 25))
            );
        }

        adapter = new RecordAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new AnimationType());
        adapter.addChildClickViewIds(R.id.iv_share, R.id.iv_delete, R.id.iv_play);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // Upload status picks the share action. "0" opens the QR dialog and "1" does nothing. Any
        // other value retries the upload when online and marks the row "1" at once, so a second
        // tap falls into the do-nothing branch.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads through this.adapter because the lambda parameter named adapter shadows the
            // field.
            UploadAudioEntity entity = (UploadAudioEntity) this.adapter.getData().get(position);
            if (view.getId() == R.id.iv_share) {
                // 根据上传状态执行不同操作
                if ("0".equals(entity.getUploadStatus())) {
                    AudioRecordQrDialog dialog = new AudioRecordQrDialog(getContext());
                    dialog.bindEntity(entity).show();
                } else if ("1".equals(entity.getUploadStatus())) {
                } else {
                    if (NetworkManager.getInstance().isConnected()) {
                        UploadAudioManager.getInstance().addUploadTask(entity);
                        entity.setUploadStatus("1");
                        this.adapter.notifyItemChanged(position);
                    } else {
                        ToastUtil.showToastText(getContext(), context.getString(R.string.network_un_know));
                    }
                }
            } else if (view.getId() == R.id.iv_delete) {
                // 删除逻辑
                showDeleteDialog(position, entity);
            } else if (view.getId() == R.id.iv_play) {  // 播放按钮处理
                // 刷新上一个播放项
                refreshItem(playingEntity);
                // The previous row is redrawn before playingEntity is replaced, so its icon
                // resets; the new row is redrawn at the end of this branch.
                playingEntity = entity;

                // Tapping the row the player already holds (matched by id) toggles it: PLAY
                // pauses, PAUSE resumes, ERROR starts playback again, and any other status does
                // nothing. A different row starts playing that entity.
                if (AudioPlayManager.getInstance().getCurrentAudio() != null &&
                        AudioPlayManager.getInstance().getCurrentAudio().getId() == entity.getId()) {
                    // 切换暂停/继续状态
                    switch (AudioPlayManager.getInstance().getStatus()) {
                        case PLAY:
                            AudioPlayManager.getInstance().pause(false);
                            break;
                        case PAUSE:
                            AudioPlayManager.getInstance().resume();
                            break;
                        case ERROR:
                            AudioPlayManager.getInstance().play(entity);
                            break;
                    }
                } else {
                    AudioPlayManager.getInstance().play(entity);
                }
                this.adapter.notifyItemChanged(position);
            }

        });
        recyclerView.setAdapter(adapter);
        // Each player event redraws only the row in playingEntity, so its icon follows prepare,
        // completion and pause.
        AudioPlayManager.getInstance().setCallback(new AudioPlayManager.PlayCallback() {
            @Override
            public void onPrepared() {
                AudioRecordView.this.refreshItem(playingEntity);
            }

            @Override
            public void onComplete() {
                AudioRecordView.this.refreshItem(playingEntity);
            }

            @Override
            public void onPause() {
                AudioRecordView.this.refreshItem(playingEntity);
            }
        });
    }

    @Override
    public void loadInitialData() {
        pageInfo = new PageInfo();
        presenter = new AudioRecordPresenter();
        // The presenter must be attached before reloadData, because reloadData calls
        // presenter.loadPage when the user is logged in.
        presenter.attachView(this);
        reloadData();
    }

    /**
     * Redraws one row when the entity is still in the adapter list (found by indexOf, so by
     * equals). It falls back to a full redraw when the entity is gone, and ignores null, which is
     * the value before any play tap.
     */
    public final void refreshItem(UploadAudioEntity entity) {
        if (entity != null) {
            int position = adapter.getData().indexOf(entity);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRecordsLoaded(List<UploadAudioEntity> records) {
        // Every record from the presenter gets status "0". The share handler treats that status as
        // ready for the QR dialog, and the delete handler deletes such records through the
        // presenter.
        for (UploadAudioEntity audioEntity : records) {
            audioEntity.setUploadStatus("0");
        }
        // Page 1 starts a fresh cache and later pages append, so recordCache holds every page
        // loaded since the last first-page result.
        if (pageInfo.currentPage() == 1) {
            recordCache.clear();
        }
        recordCache.addAll(records);
        adapter.setData(records);
        // 30 acts as the page size. A page of 12 records ends paging, while a full page of 30 lets
        // the next scroll call onLoadMore.
        if (records.size() < 30) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // When the first page fails offline, the list falls back to recordCache, and the no-data
        // view appears only if the list is still empty. A failure on a later page ends load-more
        // instead.
        if (pageInfo.currentPage() == 1) {
            if (!NetworkManager.getInstance().isConnected()) {
                adapter.setData(recordCache);
            }
            if (adapter.getData().size() == 0) {
                NetWorkView errorView = new NetWorkView(getContext());
                errorView.showError(getContext().getString(R.string.songorder_record_list_no_data));
                adapter.setEmptyView(errorView);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void reloadData() {
        // A logged-in user first sees locally stored records behind a loading view, then page 1 is
        // requested after the page counter is reset. A logged-out user gets only the need-login
        // message.
        if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
            NetWorkView errorView = new NetWorkView(getContext());
            errorView.showLoading();
            adapter.setEmptyView(errorView);
            pageInfo.reset();
            adapter.replaceData(new LocalAudioLoader(getContext()).loadRecords());
            presenter.loadPage("" + pageInfo.currentPage());
        } else {
            NetWorkView errorView = new NetWorkView(getContext());
            errorView.showError(getContext().getString(R.string.songorder_record_list_need_login));
            adapter.setEmptyView(errorView);
        }
    }

    @Override
    public void onDeleteFailed(String error) {
        ToastUtil.showToastText(getContext(), getContext().getString(R.string.songorder_record_toast_delete_error));

    }

    public final void showDeleteDialog(final int position, final UploadAudioEntity entity) {
        CommonDialog dialog = new CommonDialog(getContext());
        String title = getContext().getString(R.string.songorder_record_delete_dialog_title);
        dialog.setTitle(title);
        String content = getContext().getString(R.string.songorder_record_delete_dialog_content, entity.getSong_name());
        dialog.setContent(content);
        // The dialog is 764dp wide, and 490dp tall in portrait or 526dp otherwise.
        int width = DensityUtils.dpToPx(getContext(), 764);
        int height = DensityUtils.dpToPx(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 490 : 526);
        dialog.setSize(width, height);

        // On confirm, the row at the position captured when tapped is removed and the list
        // redrawn, with the no-data view once it is empty. Status "0" asks the presenter to delete
        // by id, and any other status cancels the upload task instead. If the player holds the
        // same id, it is paused.
        dialog.setPositiveButton(getContext().getString(R.string.make_sure), (dialogInterface, which) -> {
            adapter.removeAt(position);
            adapter.notifyDataSetChanged();
            if (adapter.getData().size() == 0) {
                NetWorkView errorView = new NetWorkView(getContext());
                errorView.showError(getContext().getString(R.string.songorder_record_list_no_data));
                adapter.setEmptyView(errorView);
            }
            if (!"0".equals(entity.getUploadStatus())) {
                UploadAudioManager.getInstance().removeUploadTask(entity);
            } else {
                presenter.deleteRecord(entity.getId() + "");
            }
            if (AudioPlayManager.getInstance().getCurrentAudio() != null &&
                    AudioPlayManager.getInstance().getCurrentAudio().getId() == entity.getId()) {
                AudioPlayManager.getInstance().pause(false);
            }
        });

        dialog.setNegativeButton(getContext().getString(R.string.cancle), (dialogInterface, which) -> {
        });

        dialog.show();
    }

    @Override
    public void onDeleteSucceeded() {
        ToastUtil.showToastText(getContext(), getContext().getString(R.string.songorder_record_toast_delete_success));
    }

    @Override
    public void onLoadMore() {
        // The counter moves first, so the request is for the page after the one last loaded.
        pageInfo.nextPage();
        presenter.loadPage(pageInfo.currentPage() + "");
    }

    public AudioRecordView(Context context) {
        super(context);
    }
}
