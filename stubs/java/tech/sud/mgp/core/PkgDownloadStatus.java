// Stand-in for the SUD game SDK's PkgDownloadStatus (tech.sud.mgp.core, not served by any registry): the
// state of a game package download. The download code maps a cancel by ordinal (2 stays PAUSE, 3 stays
// WAITING), so the order is part of the contract.
package tech.sud.mgp.core;

public enum PkgDownloadStatus {
    PKG_DOWNLOAD_DOWNLOADING,
    PKG_DOWNLOAD_COMPLETED,
    PKG_DOWNLOAD_PAUSE,
    PKG_DOWNLOAD_WAITING,
    PKG_DOWNLOAD_CANCELED
}
