/*
 * Suspension state for ComposeEmitter.emit: it holds the resume result, a label, the pending value
 * and collector. invokeSuspend re-enters emit with this same object.
 */
package app.vehicle.picker;

import app.compose.ComposeEmitter;

import kotlinx.coroutines.flow.FlowCollector;

import coroutines.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class EmitSuspendState extends ContinuationBase {
    public Object result;
    public int label;
    public Object value;
    public FlowCollector collector;
    public final ComposeEmitter owner;
    public EmitSuspendState(ComposeEmitter composeEmitter, Continuation continuation) {
        super(continuation);
        this.owner = composeEmitter;
    }

    @Override // coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entering owner.emit, which receives null as the
        // value and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
