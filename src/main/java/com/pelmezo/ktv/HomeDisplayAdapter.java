package com.pelmezo.ktv;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's display sections, one row each: hot songs (type 1), singers (2), song sheets
 * (3) and games (4). A tap on a song orders it; on a singer or a sheet it opens its songs.
 */
public class HomeDisplayAdapter extends BaseProviderMultiAdapter<HomeInfoEntity.DisplayListBean> {

    public HomeDisplayAdapter() {
        addItemProvider(new SectionProvider().setItemViewType(1));
        addItemProvider(new SectionProvider().setItemViewType(2));
        addItemProvider(new SectionProvider().setItemViewType(3));
        addItemProvider(new HomeTypeProvider().setItemViewType(4));
    }

    @Override
    protected int getItemType(List<? extends HomeInfoEntity.DisplayListBean> data, int position) {
        return data.get(position).getType();
    }

    /** A section of songs, singers or song sheets: its title and its first items as tiles. */
    public static class SectionProvider extends BaseProviderAdapter<HomeInfoEntity.DisplayListBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_home_type;
        }

        @Override
        public int getMaxCount() {
            return 6;
        }

        @Override
        public void convert(BaseViewHolder holder, HomeInfoEntity.DisplayListBean item) {
            holder.setGone(R.id.iv_tag, true);
            holder.setText(R.id.tv_item_title, item.getName());
            RecyclerView list = holder.getView(R.id.recycleView);
            list.setLayoutManager(new GridLayoutManager(getContext(), getMaxCount()));
            List<Object> tiles = new ArrayList<>();
            List<?> items = item.getType() == 1 ? item.getSongList()
                    : item.getType() == 2 ? item.getSingerList() : item.getSongSheetList();
            if (items != null) {
                tiles.addAll(items.subList(0, Math.min(items.size(), getMaxCount())));
            }
            TileAdapter adapter = new TileAdapter();
            adapter.setList(tiles);
            adapter.setOnItemClickListener((a, view, position) -> {
                if (!ClickGuard.isFastClick(view.getId())) {
                    open(view.getContext() instanceof FragmentActivity ? (FragmentActivity) view.getContext()
                            : (FragmentActivity) AppContext.getTopActivity(), tiles.get(position), view);
                }
            });
            list.setAdapter(adapter);
        }

        public static void open(FragmentActivity activity, Object tile, android.view.View view) {
            Bundle bundle = new Bundle();
            if (tile instanceof HomeInfoEntity.DisplayListBean.SongListBean) {
                ServiceManager.getSongOrderService().pickSong(
                        SongConverter.homeSongToSong((HomeInfoEntity.DisplayListBean.SongListBean) tile), false, true, view);
            } else if (tile instanceof HomeInfoEntity.DisplayListBean.SingerListBean) {
                HomeInfoEntity.DisplayListBean.SingerListBean singer = (HomeInfoEntity.DisplayListBean.SingerListBean) tile;
                TrackRecord record = new TrackRecord(singer.getSingerName(), singer.getSingerHeader(), String.valueOf(singer.getSingerId()));
                record.setKind(2);
                bundle.putSerializable("SERIALIZABLE", record);
                EngineFactory.create().startSingerDetail(activity, bundle);
            } else if (tile instanceof HomeInfoEntity.DisplayListBean.SongSheetListBean) {
                HomeInfoEntity.DisplayListBean.SongSheetListBean sheet = (HomeInfoEntity.DisplayListBean.SongSheetListBean) tile;
                TrackRecord record = new TrackRecord(sheet.getName());
                record.setSubtitle(sheet.getImg());
                record.setLabel(String.valueOf(sheet.getId()));
                record.setPath(sheet.getName());
                record.setKind(1);
                bundle.putSerializable("SERIALIZABLE", record);
                EngineFactory.create().openSongSheetDetail(activity, bundle);
            }
        }
    }

    /** One tile: a song (singer's head, song name), a singer or a song sheet. */
    public static class TileAdapter extends BaseAdapter<Object, BaseViewHolder> {

        public TileAdapter() {
            super(R.layout.home_item_tile);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object tile) {
            String name;
            String image;
            if (tile instanceof HomeInfoEntity.DisplayListBean.SongListBean) {
                name = ((HomeInfoEntity.DisplayListBean.SongListBean) tile).getSongName();
                image = ((HomeInfoEntity.DisplayListBean.SongListBean) tile).getSingerHead();
            } else if (tile instanceof HomeInfoEntity.DisplayListBean.SingerListBean) {
                name = ((HomeInfoEntity.DisplayListBean.SingerListBean) tile).getSingerName();
                image = ((HomeInfoEntity.DisplayListBean.SingerListBean) tile).getSingerHeader();
            } else {
                name = ((HomeInfoEntity.DisplayListBean.SongSheetListBean) tile).getName();
                image = ((HomeInfoEntity.DisplayListBean.SongSheetListBean) tile).getImg();
            }
            holder.setText(R.id.tv_name, name);
            ImageView imageView = holder.getView(R.id.iv_image);
            Glide.with(imageView).load(image).placeholder(R.drawable.home_item_common_bg)
                    .error(R.drawable.home_item_common_bg).into(imageView);
        }
    }
}
