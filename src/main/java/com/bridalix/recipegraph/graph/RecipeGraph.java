package com.bridalix.recipegraph.graph;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Nodes and edges keep insertion order, so the export lists them in the order they were added.
 */
public final class RecipeGraph {
	private static final Gson GSON = new Gson();

	/**
	 * Insertion-ordered, written after mode and targetMods in the exported meta.
	 */
	public final Map<String, Object> meta = new LinkedHashMap<>();
	private final Set<String> targetMods;
	private final String mode;
	private final Map<String, GraphNode> nodes = new LinkedHashMap<>();
	private final List<GraphEdge> edges = new ArrayList<>();

	public RecipeGraph(Set<String> targetMods, String mode) {
		this.targetMods = targetMods;
		this.mode = mode;
	}

	/**
	 * The node with this id, added the first time it is asked for, so ingredient nodes are shared.
	 */
	public GraphNode node(String id, String label, String type, String namespace) {
		// A later call with the same id returns the first node and ignores its label, type and
		// namespace.
		return nodes.computeIfAbsent(id, key -> new GraphNode(id, label, type, namespace));
	}

	/**
	 * Always a new edge, so each use of an ingredient carries its own data.
	 */
	public GraphEdge edge(String source, String target, String role) {
		// Ids count up from edge:0 and stay unique because edges are never removed.
		GraphEdge edge = new GraphEdge("edge:" + edges.size(), source, target, role);
		edges.add(edge);
		return edge;
	}

	public int nodeCount() {
		return nodes.size();
	}

	public int edgeCount() {
		return edges.size();
	}

	public JsonObject toJsonObject() {
		JsonObject metaJson = new JsonObject();
		metaJson.addProperty("mode", mode);
		metaJson.add("targetMods", GSON.toJsonTree(targetMods));
		// A meta key named mode or targetMods replaces that value.
		meta.forEach((key, value) -> metaJson.add(key, GSON.toJsonTree(value)));

		JsonObject root = new JsonObject();
		root.add("meta", metaJson);
		root.add("nodes", GSON.toJsonTree(new ArrayList<>(nodes.values())));
		root.add("edges", GSON.toJsonTree(edges));
		return root;
	}
}
