/*
 * A single callback that carries the changed setting's value as a string.
 */
package app.ui;

/**
 * Told by the settings tabs after each saved change, so the host redraws its preview.
 */
public interface SettingChangeListener {
    void onSettingsChanged(String value);
}
