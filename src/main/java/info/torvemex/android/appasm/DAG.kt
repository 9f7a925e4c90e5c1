package info.torvemex.android.appasm

/**
 * A directed acyclic graph of startup nodes by id. The schedulers start at node 0 and stop once
 * node 1 has run, so a graph built with [of] has 0 as its start and 1 as its end.
 */
class DAG {
    class Node(val id: Int) {
        internal val previous = LinkedHashSet<Int>()
        internal val next = LinkedHashSet<Int>()

        fun previousIds(): Set<Int> = previous

        fun nextIds(): Set<Int> = next
    }

    private val nodes = LinkedHashMap<Int, Node>()

    fun addNode(id: Int): Node = nodes.getOrPut(id) { Node(id) }

    /**
     * Adds the edge from -> to: to runs only after from.
     */
    fun addEdge(from: Int, to: Int) {
        addNode(from).next.add(to)
        addNode(to).previous.add(from)
    }

    fun getNode(id: Int): Node? = nodes[id]

    fun forEachNode(block: (Int) -> Unit) {
        nodes.keys.toList().forEach(block)
    }

    val size: Int get() = nodes.size

    companion object {
        const val START = 0
        const val END = 1

        /**
         * A graph in which the given nodes all run between START and END, in no set order.
         */
        fun of(ids: Collection<Int>): DAG = DAG().apply {
            addNode(START)
            addNode(END)
            ids.filter { it != START && it != END }.forEach {
                addEdge(START, it)
                addEdge(it, END)
            }
            if (getNode(START)!!.next.isEmpty()) addEdge(START, END)
        }
    }
}
