package app.download;

/**
 * What BuyListAdapter holds for its rows' clicks; MainActivity.PurchaseListener is the one the app hands it.
 */
public interface BuyListener {
}
