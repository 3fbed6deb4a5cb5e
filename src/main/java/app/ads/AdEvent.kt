/*
 * Defines a closed set of singleton ad events, each built from three byte arrays that
 * String(bytes) turns back into text, using UTF-8 on Android. The strings keep their bracketed
 * encoded form and nothing here decodes them, so title and description hold that text as written.
 * Because the hierarchy is sealed, a when over AdEvent needs no else branch.
 */
package app.ads

/**
 * An ad event with a code, a title and a description.
 *
 * @property code The code of the event.
 * @property title The title of the event.
 * @property description The description of the event.
 */
sealed class AdEvent(
    val code: String,
    val title: String,
    val description: String
) {

    /**
     * Every event except RevenueEvent passes the same code bytes, so code alone cannot tell events
     * apart; match on the object instead.
     */
    object ClickEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTA7TUZbBSQ7YTkmBUEjSRcZBT01KQ==]".toByteArray()),
        String("[LTA7BT0wE1kiIBc2JhUdKUUQEVQ=]".toByteArray()),
    )

    /**
     * Each object's strings are created once, when that object is first accessed.
     */
    object CloseEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTB/EzATMSk3NU0KCCMC]".toByteArray()),
        String("[LTB/FCQfBA==]".toByteArray())
    )

    object LoadFailedEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTB+DQ8nN38iN0wFBCIKQ1FXOGM5JgU+JUsnGw==]".toByteArray()),
        String("[LTB+DQ8nNw==]".toByteArray())
    )

    object LoadedEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTB/MSQXA2AgFhEACXgoDEMUWU9OChwnNEo7]".toByteArray()),
        String("[LTB/MQoGGjYwJxgtBigNEVMYU0AnFBoAKUk=]".toByteArray())
    )

    object TimeoutEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTB8MQYwLVIFPgsiEx4hAAhZFw==]".toByteArray()),
        String("[LTB8MQYyOgAPBgEeCCUIAEUUQ0QcMjYS]".toByteArray())
    )

    /**
     * The only event whose code differs from the one shared by the other ten.
     */
    object RevenueEvent: AdEvent(
        String("".toByteArray()),
        String("[LTB7IBAMPEw2N0RaPDUqTR5ZKA0QNQRfNR8jABABaVc=]".toByteArray()),
        String("[LTB7IBAMP00hOR8uMDgXBAwEPFM=]".toByteArray())
    )

    object RequestEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTB0NRALPVsyLw==]".toByteArray()),
        String("[LTB0NRALPVsyMAc3Dz8oGlUQWw==]".toByteArray())
    )

    object RewardEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTApHQACR30xORwKNCUTTRRZVUVBRVpQelYiGxM=]".toByteArray()),
        String("[LTApAgwrBhogNkI0EjEQHREwBklPR0ZS]".toByteArray())
    )

    object ImpressionEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTApBBw1LhAdPyo7]".toByteArray()),
        String("[LTApAjcgARYvNTomKSAVKRxOT01UXA==]".toByteArray())
    )

    object ShowFailedEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTAuAR8CECcpFFVwOB8zAws5MS0pJC0QEXcnEBICCR0N]".toByteArray()),
        String("[LTAuAR8CPhsRKTgaIB0qBgozLU9AG3M=]".toByteArray())
    )

    object LoadRequestEvent: AdEvent(
        String("[IA==]".toByteArray()),
        String("[LTAvCwcBuJwpHCwJCCIESVIuJSQ6CA0qahI3FAob]".toByteArray()),
        String("[LTAvCwcBuYg8JQ0zCCtbNAQeWFFdCiBUKy0lHwUaDFY=]".toByteArray())
    )
}
