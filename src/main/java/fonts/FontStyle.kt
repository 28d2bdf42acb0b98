package fonts

enum class FontStyle {
    NORMAL,
    BOLD
}
