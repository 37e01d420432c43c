package app.walk.core.net.model

/**
 * Body of the ad display record that ApiServer.uploadAd takes; it carries no fields.
 */
class AdRecord
