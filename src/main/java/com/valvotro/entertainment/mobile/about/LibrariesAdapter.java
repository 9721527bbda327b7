package com.valvotro.entertainment.mobile.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import databinding.LibraryItemBinding;
import android.text.method.LinkMovementMethod;

public class LibrariesAdapter extends ListAdapter<Library, LibrariesAdapter.LibraryViewHolder> {

    public static class LibraryViewHolder extends RecyclerView.ViewHolder {

        public final LibraryItemBinding binding;

        public LibraryViewHolder(LibraryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // LinkMovementMethod makes links inside the title and licenses text tappable; setting
            // it once here covers every later bind of this reused holder.
            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.licensesText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void bind(Library library) {
            binding.idText.setText(library.getId());
            binding.titleText.setText(library.getTitleHtml());
            if (library.getCopyright() == null) {
                binding.copyrightText.setVisibility(View.GONE);
            } else {
                binding.copyrightText.setText(library.getCopyright());
                binding.copyrightText.setVisibility(View.VISIBLE);
            }
            binding.licensesText.setText(library.getLicensesText());
        }
    }

    public LibrariesAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(LibraryViewHolder holder, int position) {
        Library data = getItem(position);
        holder.bind(data);
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LibraryViewHolder(LibraryItemBinding.inflate(inflater, parent, false));
    }

    public static final DiffUtil.ItemCallback<Library> DIFF_CALLBACK = new DiffUtil.ItemCallback<Library>() {
        @Override
        public boolean areContentsTheSame(Library oldItem, Library newItem) {
            // Once ids match, equals decides whether the row must be rebound. For example, a
            // library whose id is unchanged but whose license changed is updated in place rather
            // than removed and re-inserted.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Library oldItem, Library newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    };
}
