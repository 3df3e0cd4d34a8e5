/*
 * Lets a screen report whether it currently uses a dark theme.
 */
package app.stateview

/**
 * 是否暗黑主题
 */
interface DarkThemeProvider {
    fun isDarkTheme(): Boolean
}
