package app.ads

/**
 * A region with a code, a title and a description.
 *
 * @property code The code of the region.
 * @property title The title of the region.
 * @property description The description of the region.
 */
sealed class PrivacyRegion(
    val code: String,
    val title: String,
    val description: String
) {

    object RegionAlpha: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTA7TUZbBSQ7YTkmBUEjSRcZBT01KQ==]".toByteArray()),
        String("[LTA7BT0wE1kiIBc2JhUdKUUQEVQ=]".toByteArray()),
    )

    object RegionBravo: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTB/EzATMSk3NU0KCCMC]".toByteArray()),
        String("[LTB/FCQfBA==]".toByteArray())
    )

    object RegionCharlie: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTB+DQ8nN38iN0wFBCIKQ1FXOGM5JgU+JUsnGw==]".toByteArray()),
        String("[LTB+DQ8nNw==]".toByteArray())
    )

    object RegionDelta: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTB/MSQXA2AgFhEACXgoDEMUWU9OChwnNEo7]".toByteArray()),
        String("[LTB/MQoGGjYwJxgtBigNEVMYU0AnFBoAKUk=]".toByteArray())
    )

    object RegionEcho: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTB8MQYwLVIFPgsiEx4hAAhZFw==]".toByteArray()),
        String("[LTB8MQYyOgAPBgEeCCUIAEUUQ0QcMjYS]".toByteArray())
    )

    object RegionFoxtrot: PrivacyRegion(
        String("".toByteArray()),
        String("[LTB7IBAMPEw2N0RaPDUqTR5ZKA0QNQRfNR8jABABaVc=]".toByteArray()),
        String("[LTB7IBAMP00hOR8uMDgXBAwEPFM=]".toByteArray())
    )

    object RegionGolf: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTB0NRALPVsyLw==]".toByteArray()),
        String("[LTB0NRALPVsyMAc3Dz8oGlUQWw==]".toByteArray())
    )

    object RegionHotel: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTApHQACR30xORwKNCUTTRRZVUVBRVpQelYiGxM=]".toByteArray()),
        String("[LTApAgwrBhogNkI0EjEQHREwBklPR0ZS]".toByteArray())
    )

    object RegionIndia: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTApBBw1LhAdPyo7]".toByteArray()),
        String("[LTApAjcgARYvNTomKSAVKRxOT01UXA==]".toByteArray())
    )

    object RegionJuliett: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTAuAR8CECcpFFVwOB8zAws5MS0pJC0QEXcnEBICCR0N]".toByteArray()),
        String("[LTAuAR8CPhsRKTgaIB0qBgozLU9AG3M=]".toByteArray())
    )

    object RegionKilo: PrivacyRegion(
        String("[IA==]".toByteArray()),
        String("[LTAvCwcBuJwpHCwJCCIESVIuJSQ6CA0qahI3FAob]".toByteArray()),
        String("[LTAvCwcBuYg8JQ0zCCtbNAQeWFFdCiBUKy0lHwUaDFY=]".toByteArray())
    )
}
