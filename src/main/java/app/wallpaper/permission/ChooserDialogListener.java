/*
 * Declares no methods, so implementing it adds only the type.
 */
package app.wallpaper.permission;

public interface ChooserDialogListener {
}
