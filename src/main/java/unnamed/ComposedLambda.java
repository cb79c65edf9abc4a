/*
 * One function object whose behaviour is chosen by kind. Kind 0 builds a focus modifier during
 * composition. Every other kind forwards a cell click to handleCellAction, where kind 1 goes
 * through a matrix view's presenter and any other kind through a strip view's presenter. target
 * holds the object that each branch casts to, either a focus requester state or a component view.
 * enabled is handed on to the focus node or to the action handler. invoke is the entry point, and
 * the types of its three arguments depend on kind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView;
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView;

public final class ComposedLambda extends TaskBase implements PaddingFunction {
    /**
     * Chooses the branch in both invoke and handleCellAction, and must agree with the runtime type
     * stored in target.
     */
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ComposedLambda(Object object, boolean z, int i) {
        super(3);
        this.kind = i;
        this.target = object;
        this.enabled = z;
    }

    /**
     * Resolves the cell item at index from the presenter and passes it to the presenter's action
     * handler. A missing presenter, list or item ends the call with no effect.
     */
    public final void handleCellAction(Cell cell, int index, SelectAction selectAction) {
        switch (this.kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(cell, "<anonymous parameter 0>");
                MatrixPresenter matrixPresenter = ((MatrixHandheldComponentView) this.target).presenter;
                if (matrixPresenter != null) {
                    boolean z2 = this.enabled;
                    CellList cellList = matrixPresenter.cells;
                    if (cellList != null) {
                        // The matrix branch indexes the whole cell list directly, while the strip
                        // branch counts only CELL items.
                        CellItem cellItem = (CellItem) cellList.get(index);
                        if (cellItem != null) {
                            // The matrix branch ignores handleAction's boolean result. The strip
                            // branch instead falls back to its own handling when handleAction
                            // returns false.
                            DimensionUtils.handleAction(matrixPresenter.actionHandler, z2, cellItem, null, selectAction, false, false, null, 112);
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(cell, "<anonymous parameter 0>");
                StripPresenter stripPresenter = ((StripHandheldComponentView) this.target).presenter;
                if (stripPresenter == null) {
                    return;
                }
                boolean z3 = this.enabled;
                StripContent stripContent = stripPresenter.content;
                List lists = stripContent != null ? stripContent.items : null;
                ArrayList list = null;
                if (lists != null) {
                    // Keeps only items whose model type is CELL, so index counts positions among
                    // those. For example, items [X, A, B] where only A and B are CELL, with index
                    // 1, select B.
                    Iterable iterable = lists;
                    ArrayList arrayList = new ArrayList();
                    for (Object item : iterable) {
                        if (((CellItem) item).model.getType() == CellType2.CELL) {
                            arrayList.add(item);
                        }
                    }
                    list = arrayList;
                }
                CellItem cellItem = list != null ? (CellItem) CollectionUtils.getOrNull(index, list) : null;
                // The presenter handles the selection itself below only when handleAction returns
                // false.
                if (cellItem != null && !DimensionUtils.handleAction(stripPresenter.actionHandler, z3, cellItem, null, selectAction, false, false, null, 80)) {
                    // A null selectAction argument falls back to the action stored on the cell's
                    // model.
                    if (selectAction == null) {
                        selectAction = cellItem.model.selectAction;
                    }
                    SelectActionType actionType = selectAction != null ? selectAction.type : null;
                    // The action type is mapped through the switch-map table. A null type yields
                    // -1 and matches neither branch below.
                    int actionCase = actionType == null ? -1 : StripPresenterSwitchMaps.$SwitchMap$unnamed$SelectActionType[actionType.ordinal()];
                    // Case 1 asks the view for a confirmation titled with the strip content's
                    // title. The callback it passes holds the presenter, the item and the action.
                    if (actionCase == 1) {
                        StripView stripView = (StripView) stripPresenter.getView();
                        if (stripView != null) {
                            StripContent stripContent2 = stripPresenter.content;
                            String str = stripContent2 != null ? stripContent2.title : null;
                            StripItemCallback callback = new StripItemCallback(stripPresenter, cellItem, selectAction, 0);
                            ((StripHandheldComponentView) stripView).showConfirmation(str, callback);
                        }
                    } else if (actionCase == 2) {
                        // Case 2 notifies the listener, if there is one, with false as the third
                        // argument. It then tells the presenter the cell was selected, even when
                        // there is no listener.
                        StripListener listener = stripPresenter.listener;
                        if (listener != null) {
                            ((StripListenerImpl) listener).onItemSelected(cellItem, selectAction, false);
                        }
                        stripPresenter.onCellSelected(cellItem);
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns the built modifier for kind 0 and UnitValue.INSTANCE for the cell-click kinds.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                Modifier2 modifier2 = (Modifier2) obj;
                UiComposer composer = (UiComposer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(modifier2, "$this$composed");
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // Every startGroup below is closed by an endGroup(false). The outer group encloses
                // all the work, so any new early return must close it first.
                composerImpl.startGroup(811087536);
                FocusOwnerHost focusOwnerHost = (FocusOwnerHost) composerImpl.consume(CompositionLocals.focusOwnerHost);
                // This is the result when no focus owner host is present. It is
                // ModifierCompanion.INSTANCE, not the receiver modifier2.
                Modifier2 modifier2_ = ModifierCompanion.INSTANCE;
                if (focusOwnerHost != null) {
                    DispatchFunction dispatchFunction = new DispatchFunction(focusOwnerHost, 1);
                    FocusRequesterState focusState = (FocusRequesterState) this.target;
                    composerImpl.startGroup(-492369756);
                    // A FocusNode is built only when the remembered slot holds
                    // ComposableEmpty.EMPTY. Otherwise the stored node is reused, and later
                    // changes to target or enabled do not rebuild it.
                    Object remembered = composerImpl.rememberedValue();
                    io.sentry.hints.i composableEmpty = ComposableEmpty.EMPTY;
                    boolean z = this.enabled;
                    if (remembered == composableEmpty) {
                        remembered = new FocusNode(focusState, z, dispatchFunction);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endGroup(false);
                    FocusNode focusNode = (FocusNode) remembered;
                    // The updater is rebuilt when any of the four values reports changed, or when
                    // the slot is empty. The non-short-circuit |= calls changed for every element.
                    Object[] objArr = {focusNode, focusState, z, dispatchFunction};
                    composerImpl.startGroup(-568225417);
                    boolean z_ = false;
                    for (int i3 = 0; i3 < 4; i3++) {
                        z_ |= composerImpl.changed(objArr[i3]);
                    }
                    Object effect = composerImpl.rememberedValue();
                    if (z_ || effect == composableEmpty) {
                        effect = new FocusStateUpdater(focusNode, focusState, z, dispatchFunction);
                        composerImpl.updateRememberedValue(effect);
                    }
                    composerImpl.endGroup(false);
                    // The updater is handed to rememberSideEffect rather than invoked here.
                    ExtendedWriter.rememberSideEffect((Callback0) effect, composerImpl);
                    FocusNode parentFocus = focusNode.getParentFocus();
                    // Input handling is attached only when the node has no focusable parent.
                    // Otherwise the result starts from ModifierCompanion.INSTANCE and modifier2 is
                    // dropped.
                    if (!(parentFocus != null && parentFocus.isFocusable())) {
                        composerImpl.startGroup(1157296644);
                        boolean g = composerImpl.changed(focusNode);
                        Object eventHandler = composerImpl.rememberedValue();
                        // The event handler is rebuilt only when the focus node reports changed or
                        // the slot is empty.
                        if (g || eventHandler == composableEmpty) {
                            eventHandler = new FocusEventHandler(focusNode, null);
                            composerImpl.updateRememberedValue(eventHandler);
                        }
                        composerImpl.endGroup(false);
                        modifier2_ = InputModifiers.attach(modifier2, focusNode, (Callback2) eventHandler);
                    }
                    // The focus node wraps whichever modifier was chosen above, in both cases.
                    modifier2_ = focusNode.wrap(modifier2_);
                }
                composerImpl.endGroup(false);
                return modifier2_;
            }
            // Both cell-click kinds unpack a cell, an index as a Number and an action.
            // handleCellAction then chooses matrix or strip by kind again.
            case 1:
                handleCellAction((Cell) obj, ((Number) obj2).intValue(), (SelectAction) obj3);
                return unit;
            default:
                handleCellAction((Cell) obj, ((Number) obj2).intValue(), (SelectAction) obj3);
                return unit;
        }
    }
}
