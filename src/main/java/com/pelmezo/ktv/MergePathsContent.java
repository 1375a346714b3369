package com.pelmezo.ktv;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Takes the paths before it in its group and gives them as one path: all together (merge), or
 * the first combined with the rest by union, difference, intersection or exclusive or.
 */
public class MergePathsContent implements PathProvider, ContentAbsorber {
    public final MergePaths mergePaths;
    public final List<PathProvider> pathContents = new ArrayList<>();
    private final Path firstPath = new Path();
    private final Path remainderPath = new Path();
    private final Path path = new Path();

    public MergePathsContent(MergePaths mergePaths) {
        this.mergePaths = mergePaths;
    }

    @Override
    public void absorbContent(ListIterator<NamedItem> contents) {
        // the iterator starts at the end: move back to this content, then take the paths before it
        while (contents.hasPrevious() && contents.previous() != this) {
        }
        while (contents.hasPrevious()) {
            NamedItem content = contents.previous();
            if (content instanceof PathProvider) {
                pathContents.add((PathProvider) content);
                contents.remove();
            }
        }
    }

    @Override
    public String getName() {
        return mergePaths.name;
    }

    @Override
    public void syncChildren(List<NamedItem> existing, List<NamedItem> current) {
        for (PathProvider content : pathContents) {
            content.syncChildren(existing, current);
        }
    }

    @Override
    public Path getPath() {
        path.reset();
        if (mergePaths.hidden) {
            return path;
        }
        switch (mergePaths.mode) {
            case 2:
                return opFirstPathWithRest(Path.Op.UNION);
            case 3:
                return opFirstPathWithRest(Path.Op.REVERSE_DIFFERENCE);
            case 4:
                return opFirstPathWithRest(Path.Op.INTERSECT);
            case 5:
                return opFirstPathWithRest(Path.Op.XOR);
            default:
                for (PathProvider content : pathContents) {
                    path.addPath(content.getPath());
                }
                return path;
        }
    }

    /** The first path is the one just before this content; the rest are those above it. */
    private Path opFirstPathWithRest(Path.Op op) {
        remainderPath.reset();
        firstPath.reset();
        for (int i = pathContents.size() - 1; i >= 1; i--) {
            remainderPath.addPath(pathContents.get(i).getPath());
        }
        if (!pathContents.isEmpty()) {
            firstPath.addPath(pathContents.get(0).getPath());
        }
        path.op(firstPath, remainderPath, op);
        return path;
    }
}
