// Stand-in for the SUD game SDK's ISudFSMStateHandle (tech.sud.mgp.core, not served by any registry): the
// answer the app gives the game to one of its state notifications.
package tech.sud.mgp.core;

public interface ISudFSMStateHandle {

    void success(String dataJson);

    void failure(String dataJson);
}
