package app.invalidation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import app.node.DelegatingNode
import app.node.ElementNode
import app.node.LayoutNode
import app.node.NodeKinds
import app.node.NodeOwner
import app.node.addLayoutChildren
import app.node.popOrNull
import app.node.requireLayoutNode

class InvalidationQueue(
    private val owner: NodeOwner
) {

    /**
     * dirtyNodes and dirtyActions are parallel: entry i of each is one request, so they must be
     * added and cleared together.
     */
    private val dirtyNodes = mutableVectorOf<ElementNode>()
    private val dirtyActions = mutableVectorOf<DeferredAction>()
    private var scheduled = false

    // for layouts
    private val pendingLayouts = mutableVectorOf<LayoutNode>()
    /**
     * Parallel to pendingLayouts in the same way.
     */
    private val pendingCallbacks = mutableVectorOf<DeferredAction>()

    /**
     * The scheduled flag keeps repeated calls to one listener registration until flush resets it.
     */
    fun scheduleFlush() {
        if (!scheduled) {
            scheduled = true
            owner.registerListener {
                flush()
            }
        }
    }

    fun addNodeUpdate(node: ElementNode, action: DeferredAction) {
        dirtyNodes += node
        dirtyActions += action
        scheduleFlush()
    }

    fun addNode(node: ElementNode, action: DeferredAction) {
        dirtyNodes += node
        dirtyActions += action
        scheduleFlush()
    }

    fun addLayoutRequest(node: ElementNode, action: DeferredAction) {
        pendingLayouts += requireLayoutNode(node)
        pendingCallbacks += action
        scheduleFlush()
    }

    /**
     * Depth-first walk below node that collects attached ElementNode consumers reading action. A
     * provider of the same action stops descent into its own subtree.
     */
    private fun collectMatching(
        node: Modifier.Node,
        action: DeferredAction,
        targets: MutableSet<Any>
    ) {
        val nodeKind = NodeKinds.mask(32)

        check(node.node.isAttached) { "visitSubtreeIf called on an unattached node" }
        val stack = mutableVectorOf<Modifier.Node>()
        val rootChild = node.node.child
        // With no child modifier node, the walk starts from the layout children.
        if (rootChild == null) {
            addLayoutChildren(stack, node.node)
        } else {
            stack.add(rootChild)
        }

        outer@ while (stack.isNotEmpty()) {
            val current = stack.removeAt(stack.size - 1)
            // aggregateChildKindSet lets a whole branch be skipped when nothing below matches the
            // mask.
            if (current.aggregateChildKindSet and nodeKind != 0) {
                var child: Modifier.Node? = current

                while (child != null) {
                    if (child.kindSet and nodeKind != 0) {
                        var kept: Modifier.Node? = child
                        var spilled: MutableVector<Modifier.Node>? = null

                        // The first matching delegate is examined in place. When several match,
                        // all of them are spilled and popped one by one.
                        while (kept != null) {
                            if (kept is ProviderNode) {
                                if (kept is ElementNode) {
                                    val impl = kept.element
                                    if (impl is ActionConsumer && kept.readValues.contains(action)) {
                                        targets += kept
                                    }
                                }
                                // continue@outer also skips addLayoutChildren, so layout children
                                // under this provider are not visited.
                                if (kept.providedValues.contains(action)) {
                                    // a provider of the same action hides its subtree
                                    continue@outer
                                } else {
                                    kept = popOrNull(spilled)
                                    continue
                                }
                            } else if (kept.kindSet and nodeKind != 0 && kept is DelegatingNode) {
                                var delegate: Modifier.Node? = kept.delegate
                                var delegateCount = 0
                                while (delegate != null) {
                                    if (delegate.kindSet and nodeKind != 0) {
                                        delegateCount++
                                        if (delegateCount == 1) {
                                            kept = delegate
                                        } else {
                                            if (spilled == null) {
                                                spilled = mutableVectorOf<Modifier.Node>()
                                            }
                                            if (kept != null) {
                                                spilled.add(kept)
                                                kept = null
                                            }
                                            spilled.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (delegateCount == 1) continue
                            }
                            kept = popOrNull(spilled)
                        }
                    }
                    child = child.child
                }
            }
            addLayoutChildren(stack, current)
        }
    }

    fun flush() {
        // Cleared first so that requests made while flushing schedule a new flush.
        scheduled = false
        // A set, so a consumer matched by several requests is notified only once.
        val targets = HashSet<Any>()

        // flush layouts
        if (pendingLayouts.size > 0) {
            val items = pendingLayouts.content
            val callbacks = pendingCallbacks.content
            for (index in 0 until pendingLayouts.size) {
                val lookahead = items[index]!!
                val node = callbacks[index]!!
                // Requests whose node has since detached are dropped without a walk.
                if (lookahead.nodes.head.isAttached) {
                    collectMatching(lookahead.nodes.head, node, targets)
                }
            }
        }
        pendingLayouts.clear()
        pendingCallbacks.clear()

        // flush nodes
        if (dirtyNodes.size > 0) {
            val items = dirtyNodes.content
            val callbacks = dirtyActions.content
            for (index in 0 until dirtyNodes.size) {
                val lookahead = items[index]!!
                val node = callbacks[index]!!
                if (lookahead.isAttached) {
                    collectMatching(lookahead, node, targets)
                }
            }
        }
        dirtyNodes.clear()
        dirtyActions.clear()

        // notify
        targets.forEach { (it as ElementNode).updateConsumer() }
    }
}
