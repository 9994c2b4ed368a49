/*
 * Path graph that adds nothing to PathGraph's behavior.
 */
package cn.zenvivik.frame.graph;

public class RopeGraph extends PathGraph {
}
