// Stand-in for the Lancet bytecode-hook library (me.ele:lancet-base), which no registry here serves.
// Lancet reads these annotations at build time to weave hooks; this build weaves nothing, so the
// annotated hook methods compile and stay plain methods.
package me.ele.lancet.base;

/**
 * Only SELF and ALL here; Lancet's Scope also has DIRECT and LEAF.
 */
public enum Scope {
    SELF,
    ALL
}
