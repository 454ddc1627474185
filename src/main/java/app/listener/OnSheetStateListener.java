/*
 * Callback set with one method per sheet state (expanded, collapsed, hidden, dragging, settling,
 * half-expanded), each taking an int.
 */
package app.listener;

public interface OnSheetStateListener
{
	public abstract void onStateExpanded(int paramInt);
	public abstract void onStateCollapsed(int paramInt);
	public abstract void onStateHidden(int paramInt);
	public abstract void onStateDragging(int paramInt);
	public abstract void onStateSettling(int paramInt);
	public abstract void onStateHalfExpanded(int paramInt);
}
