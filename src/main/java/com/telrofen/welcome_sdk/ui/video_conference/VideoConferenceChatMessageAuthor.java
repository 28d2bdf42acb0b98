package com.telrofen.welcome_sdk.ui.video_conference;

/**
 * Who wrote a chat message of the video conference; the chat list's view type is its ordinal
 * (0 the interviewer's row, 1 the user's).
 */
public enum VideoConferenceChatMessageAuthor {
    INTERVIEWER,
    USER
}
