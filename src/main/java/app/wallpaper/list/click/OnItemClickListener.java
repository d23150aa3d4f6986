package app.wallpaper.list.click;

/** Receiver of clicks on list items. */
public interface OnItemClickListener<T> {
}
