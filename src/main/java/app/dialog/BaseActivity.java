/*
 * Account deletion screen that fills its layout from intent extras and hands clicks to action
 * objects: return goes to ActionClickListener kind 3 and next goes to ConfirmDialogTask. The
 * deletion result reaches the handler field, whose helper uses getBinding to hide the footer.
 * getBinding makes sure the binding exists whichever of onCreate or the handler needs it first.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71lib.R;

import app.databinding.ListPageBinding;
import app.databinding.SimpleTextBinding;
import app.vip.ActionClickListener;
import theme.ThemeManager;
import touch.TouchListeners;

/**
 * Account deletion screen: shows the signed-in account (extra INTENT_EXTRA_YHM) and what is lost
 * with it (extra INTENT_EXTRA_STRARR); "next" opens the confirm dialog ({@link ConfirmDialogTask}),
 * whose server answer comes back to {@link #handler} (1001 deleted, 1002 failed).
 */
public class BaseActivity extends AppCompatActivity {
    public ListPageBinding binding;
    public String userName = "";
    public String[] notices = new String[0];
    /**
     * Created during field initialization on the thread that builds the activity, so its messages
     * run on that thread's looper and reach this screen only through a weak reference.
     */
    public final ActivityHandler handler = new ActivityHandler(Looper.myLooper(), this);

    /** Inflates the layout and sets it as the content view on the first call only. */
    public final ListPageBinding getBinding() {
        // Lazy creation lets the handler reach the binding through getBinding without a separate
        // setup step; later calls return the same instance.
        if (binding == null) {
            binding = (ListPageBinding) DataBindingUtil.setContentView(this, R.layout.aty___zxyhzh_aty);
        }
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, false);
        getBinding();
        // A missing name extra keeps the default empty name, and a missing array keeps the empty
        // notices, so the adapter never gets null.
        String name = getIntent().getStringExtra("INTENT_EXTRA_YHM");
        if (name != null) {
            userName = name;
        }
        String[] strings = getIntent().getStringArrayExtra("INTENT_EXTRA_STRARR");
        if (strings != null) {
            notices = strings;
        }
        binding.memberText.setText(userName);
        binding.returnLayout.setOnTouchListener(TouchListeners.pressListener);
        binding.returnLayout.setOnClickListener(new ActionClickListener(3, this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the array itself and shows one row per notice received.
        binding.recyclerView.setAdapter(new NoticeAdapter(notices));
        binding.nextLayout.setOnTouchListener(TouchListeners.pressListener);
        binding.nextLayout.setOnClickListener(new ConfirmDialogTask(this));
    }

    /** One line of text per notice. */
    static final class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {
        final String[] items;

        NoticeAdapter(String[] items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SimpleTextBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.aty___zxyhzh_rv_item, parent, false);
            return new Holder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each row's single text view shows the notice at its position; getItemCount keeps
            // position inside the array.
            holder.binding.textView.setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final SimpleTextBinding binding;

            Holder(SimpleTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
