package com.dralatix.quickstart.model;

/**
 * A scanned object of type exhibitorDocuments.
 */
public class MyScannedExhibitorDocument extends MyScannedObject {
}
