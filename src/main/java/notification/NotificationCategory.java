package notification;

import app.resources.ViewIds;

import channels.NotificationChannelType;

/**
 * The kinds of push NotificationWorker handles: each posts on its notification channel, and its
 * request code is the main screen's menu id that the launcher intent carries as DEEP_LINK_ID.
 */
public enum NotificationCategory {
    ENTERTAINMENT(NotificationChannelType.ENTERTAINMENT, ViewIds.dl_entertainment),
    FULL_EPS(NotificationChannelType.FULL_EPS, ViewIds.dl_full_eps),
    GAMES(NotificationChannelType.GAMES, ViewIds.dl_leaderboard),
    LIFESTYLE(NotificationChannelType.LIFESTYLE, ViewIds.dl_lifestyle),
    MISC(NotificationChannelType.MISC, ViewIds.dl_home),
    MUSIC(NotificationChannelType.MUSIC, ViewIds.dl_music),
    POLLS(NotificationChannelType.POLLS, ViewIds.dl_polls),
    PROMOS(NotificationChannelType.PROMOS, ViewIds.dl_promos),
    SHORTS(NotificationChannelType.SHORTS, ViewIds.dl_kapuso_shorts);

    private final NotificationChannelType channel;
    private final int requestCode;

    NotificationCategory(NotificationChannelType channel, int requestCode) {
        this.channel = channel;
        this.requestCode = requestCode;
    }

    public String getChannelId() {
        return channel.getId();
    }

    public int getRequestCode() {
        return requestCode;
    }
}
