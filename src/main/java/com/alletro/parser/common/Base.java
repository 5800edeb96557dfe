package com.alletro.parser.common;

/**
 * Interfaccia marker da cui ereditano gli oggetti del modello.
 */
public interface Base {
}
