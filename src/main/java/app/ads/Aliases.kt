package app.ads

typealias Logger = AdLogger

typealias AppBootstrap = SdkSettingsHolder

typealias MediationAdapterBase = BaseInitializer

typealias AdLoadInfo = AdRequest2

typealias KindLabel = AdInfoModel

typealias AdInfo = AdInfoModel
