INSERT INTO Tracks (trackId, title, sortOrder) VALUES ('t1', 'Keynotes', 1), ('t2', 'Workshops', 2);
INSERT INTO Events (eventId, trackId, title, startTime) VALUES ('v1', 't1', 'Opening Keynote', '09:00'), ('v2', 't2', 'Hiring Workshop', '10:30');
INSERT INTO ExhibitorCategorys (exhibitorCategoryId, category, parentID, sortOrder) VALUES ('c1', 'Technology', '', 1), ('c2', 'Payroll', 'c1', 1);
INSERT INTO Exhibitors (exhibitorId, company, boothNumber) VALUES ('e1', 'Acme Payroll', '101'), ('e2', 'Zest Learning', '205');
INSERT INTO ExhibitorCategoryLinks (exhibitorId, exhibitorCategoryId) VALUES ('e1', 'c2');
