package app.ads

typealias Logger = AdLogger

typealias AppBootstrap = SdkSettingsHolder
