package appupdate

/** The app update dialog under the name the journey screen uses. */
typealias AppUpdateDialog = UpdateDialog
