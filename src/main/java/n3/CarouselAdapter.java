package n3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FeSubscribeSource;

import java.util.List;

/**
 * Endless carousel of recommended sources (SourceSubscribeActivity's header): page i shows source
 * i modulo the list size, with its avatar, name, description and a subscribe button.
 */
public class CarouselAdapter<T extends FeSubscribeSource> extends PagerAdapter {

    public interface OnCarouselListener {
        void onSubscribeClick(FeSubscribeSource source);

        void onCarouselClick(long id);
    }

    private Context context;
    private List<T> list;
    private OnCarouselListener listener;

    public CarouselAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnCarouselListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final T source = list.get(position % list.size());
        View view = View.inflate(context, R.layout.item_source_subscribe, null);
        ImageLoadHelper.load(context, (ImageView) view.findViewById(R.id.avatar_img), source.getImgUrl(), 150, 150, false);
        ((TextView) view.findViewById(R.id.name_txt)).setText(source.getName());
        ((TextView) view.findViewById(R.id.desc_txt)).setText(source.getDescribe());
        Button button = (Button) view.findViewById(R.id.edit_btn);
        boolean subscribed = source.getStatus() != null && source.getStatus().getValue() == FE_SUBSCRIBE_STATUS.YSE.getValue();
        button.setEnabled(!subscribed);
        button.setText(subscribed ? R.string.new_detail_subscribe_done : R.string.new_detail_subscribe);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubscribeClick(source);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCarouselClick(source.id);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // notifyDataSetChanged after a source changed must rebuild the shown pages.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
