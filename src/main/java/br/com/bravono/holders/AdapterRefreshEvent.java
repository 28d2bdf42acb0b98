/*
 * Empty marker event posted by ExperimentManager after experiments are replaced.
 */
package br.com.bravono.holders;

public class AdapterRefreshEvent {
}
